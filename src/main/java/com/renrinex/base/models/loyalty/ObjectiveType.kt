/*
 * Maps each objective kind to its JSON string and back; fromString scans every constant in order
 * and returns null when nothing matches.
 */
package com.renrinex.base.models.loyalty

enum class ObjectiveType {
    REWARD,
    KEEP,
    UNLOCK;

    val type: String
        get() {
            return when (this) {
                REWARD -> "reward"
                KEEP -> "tier-keep"
                UNLOCK -> "tier-unlock"
            }
        }

    companion object {

        @JvmStatic
        fun fromString(key: String?): ObjectiveType? {
            for (type in values()) {
                // A null key never equals a non-null string, so fromString(null) reaches the final
                // null.
                if (type.type == key) {
                    return type
                }
            }
            return null
        }
    }
}
