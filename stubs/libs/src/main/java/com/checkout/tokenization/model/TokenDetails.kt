package com.checkout.tokenization.model

/**
 * Stand-in for Checkout.com's SDK (not served here): a card token with the details of the card it
 * stands for (expiry, scheme, last four digits), as the real SDK's token details carry them.
 */
data class TokenDetails(
    val token: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val scheme: String?,
    val last4: String
)
