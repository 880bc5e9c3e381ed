/*
 * Maps point states to their JSON strings and back; fromString returns null for a null, blank or
 * unmatched key.
 */
package com.renrinex.base.models.loyalty

import org.apache.commons.lang3.StringUtils

enum class PointStatus {
    EXPIRED,
    PENDING,
    CANCELED,
    ATTRIBUTED,
    RESET_POINTS;

    val type: String
        get() {
            return when (this) {
                // This string does not match the constant's name, so lookups must use this exact
                // text.
                EXPIRED -> "loyalty_program_expired"
                PENDING -> "pending"
                CANCELED -> "canceled"
                ATTRIBUTED -> "attributed"
                RESET_POINTS -> "reset-points"
            }
        }

    companion object {

        @JvmStatic
        fun fromString(key: String?): PointStatus? {
            // Whitespace-only keys such as "  " count as blank and return null before the scan.
            if (key == null || StringUtils.isBlank(key)) {
                return null
            }
            for (status in PointStatus.values()) {
                // The match is exact and case-sensitive, so "Pending" yields null.
                if (status.type == key) {
                    return status
                }
            }
            return null
        }
    }
}
