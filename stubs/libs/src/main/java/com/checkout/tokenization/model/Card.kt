package com.checkout.tokenization.model

/** Stand-in for Checkout.com's SDK (not served here): the card to tokenize. */
data class Card(
    val expiryDate: ExpiryDate,
    val name: String?,
    val number: String,
    val cvv: String?,
    val billingAddress: Address?,
    val phone: String?
)
