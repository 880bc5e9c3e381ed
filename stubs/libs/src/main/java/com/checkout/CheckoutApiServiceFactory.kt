package com.checkout

import android.content.Context
import com.checkout.api.CheckoutApiService
import com.checkout.base.model.Environment
import com.checkout.tokenization.model.CardTokenRequest

/**
 * Stand-in for Checkout.com's SDK (not served here; a billing service): there is no card
 * processor behind it, so every card is declined and no token is ever issued.
 */
object CheckoutApiServiceFactory {
    @JvmStatic
    fun create(publicKey: String, environment: Environment, context: Context): CheckoutApiService =
        object : CheckoutApiService {
            override fun createToken(request: CardTokenRequest) {
                request.onFailure("card_declined")
            }
        }
}
