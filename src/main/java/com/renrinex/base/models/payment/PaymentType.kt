/*
 * Enumerates the payment methods, each tied to a string key. fromString maps a key back to its
 * constant.
 */
package com.renrinex.base.models.payment

enum class PaymentType(val key: String) {

    CARD("card"),
    PAYPAL("paypal"),
    /**
     * The key differs from the constant name, so lookups must match on key.
     */
    GOOGLE_PAY("android-pay"),
    CREDIT("credit"),
    CHARGE("charge"),

    ;

    companion object {

        // Unknown keys fall back to CARD
        @JvmStatic
        fun fromString(key: String) = values().find { it.key == key } ?: CARD
    }
}
