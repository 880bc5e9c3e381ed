package com.checkout.tokenization.model

/** Stand-in for Checkout.com's SDK (not served here): a card token. */
data class TokenDetails(val token: String)
