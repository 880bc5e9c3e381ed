/*
 * Marketing messages screen for loyalty, with embedded tracking switched on and reported under the
 * screen name Loyalty.
 */
package app.loyalty

import app.marketing.MarketingMessagesFragment

class LoyaltyMarketingFragment : MarketingMessagesFragment() {
  companion object Factory {
    fun create() = LoyaltyMarketingFragment()
  }

  override fun isEmbeddedTrackingEnabled(): Boolean {
    return true
  }

  override fun screenName() = "Loyalty"
}
