package com.checkout.api

import com.checkout.tokenization.model.CardTokenRequest

/** Stand-in for Checkout.com's SDK (not served here): card tokenization. */
interface CheckoutApiService {
    fun createToken(request: CardTokenRequest)
}
