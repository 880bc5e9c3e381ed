package com.checkout.tokenization.model

/** Stand-in for Checkout.com's SDK (not served here): a card's billing address. */
data class Address(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val zip: String,
    val country: String?
)
