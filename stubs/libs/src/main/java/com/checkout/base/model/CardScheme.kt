package com.checkout.base.model

/**
 * Stand-in for Checkout.com's SDK (not served here): card schemes told apart by number prefix,
 * with their number lengths and CVV length.
 */
enum class CardScheme(val numberPattern: Regex, val cvvLength: Int) {
    VISA(Regex("^4\\d{12}(\\d{3}){0,2}$"), 3),
    MASTERCARD(Regex("^(5[1-5]\\d{14}|2(2[2-9]|[3-6]\\d|7[01])\\d{13}|2720\\d{12})$"), 3),
    AMERICAN_EXPRESS(Regex("^3[47]\\d{13}$"), 4),
    UNKNOWN(Regex("^\\d{12,19}$"), 3)
}
