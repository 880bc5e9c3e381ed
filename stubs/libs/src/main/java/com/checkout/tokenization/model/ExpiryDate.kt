package com.checkout.tokenization.model

/** Stand-in for Checkout.com's SDK (not served here): a card's expiry month (1-12) and year. */
data class ExpiryDate(val expiryMonth: Int, val expiryYear: Int)
