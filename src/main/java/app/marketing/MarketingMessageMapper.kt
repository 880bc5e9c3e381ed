/*
 * Converts Iterable embedded messages into MarketingMessages, copying only id, placement (as a
 * string), button URL and background image.
 */
@file:JvmName("MarketingMessageMapper")

package app.marketing

import com.renrinex.base.models.IterableMarketingMessage
import com.renrinex.base.models.MarketingMessage

fun List<IterableMarketingMessage>.toMarketingMessages(): List<MarketingMessage> {
    return map {
        MarketingMessage().apply {
            setId(it.messageId)
            setPlacement(it.placementId.toString())
            setButtonUrl(it.buttonURL)
            setBackgroundImage(it.backgroundImage)
        }
    }
}
