package com.checkout.tokenization.model

/** Stand-in for Checkout.com's SDK (not served here): a card and the callbacks of its token. */
class CardTokenRequest(
    val card: Card,
    val onSuccess: (TokenDetails) -> Unit,
    val onFailure: (String) -> Unit
)
