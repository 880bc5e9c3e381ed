/*
 * Translates the reason for a points change between enum constants and hyphenated JSON strings;
 * fromString returns the first constant whose string equals the key, or null.
 */
package com.renrinex.base.models.loyalty

enum class PointsTransactionReasonType {
    SIGNUP,
    ORDER,
    ANNIVERSARY_RESET,
    MANUAL_ADJUSTMENT,
    ORDER_WORKER_CANCELLATION;

    val type: String
        get() {
            return when (this) {
                SIGNUP -> "signup"
                ORDER -> "order"
                ANNIVERSARY_RESET -> "anniversary-reset"
                MANUAL_ADJUSTMENT -> "manual-adjustment"
                ORDER_WORKER_CANCELLATION -> "order-worker-cancellation"
            }
        }

    companion object {

        @JvmStatic
        fun fromString(key: String?): PointsTransactionReasonType? {
            // Unlike PointStatus.fromString, there is no blank check here, but an empty or blank
            // key matches no constant and still yields null.
            for (type in values()) {
                if (type.type == key) {
                    return type
                }
            }
            return null
        }
    }
}
