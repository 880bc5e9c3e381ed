package com.checkout

import android.content.Context
import com.checkout.api.CheckoutApiService
import com.checkout.base.model.CardScheme
import com.checkout.base.model.Environment
import com.checkout.tokenization.model.CardTokenRequest
import com.checkout.tokenization.model.TokenDetails

/**
 * Stand-in for Checkout.com's SDK (not served here; a billing service): there is no card
 * processor behind it, so every card is declined and no token is ever issued, unless a test's own
 * call sets [acceptedToken]: then every card is tokenized to that token, with the card's details.
 */
object CheckoutApiServiceFactory {
    /** The token a test's own call lets the processor issue; null (the default) declines every card. */
    @JvmStatic
    var acceptedToken: String? = null

    @JvmStatic
    fun create(publicKey: String, environment: Environment, context: Context): CheckoutApiService =
        object : CheckoutApiService {
            override fun createToken(request: CardTokenRequest) {
                val token = acceptedToken
                val digits = request.card.number.filter(Char::isDigit)
                // The scheme as the processor names it: "Visa", "Mastercard", "American Express".
                val scheme = CardScheme.values().firstOrNull { it != CardScheme.UNKNOWN && it.numberPattern.matches(digits) }
                    ?.name?.lowercase()?.split('_')?.joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
                if (token == null) request.onFailure("card_declined")
                else request.onSuccess(TokenDetails(token, request.card.expiryDate.expiryMonth, request.card.expiryDate.expiryYear,
                    scheme, digits.takeLast(4)))
            }
        }
}
