/*
 * Holds the current tier, point total and next anniversary date, each nullable and read from the
 * JSON keys named in SerializedName.
 */
package com.renrinex.base.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CurrentStatus(
    @Expose @SerializedName("tier") val tier: Tier?,
    @Expose @SerializedName("points") val points: Int?,
    @Expose @SerializedName("nextAnniversaryDate") val nextAnniversaryDate: Date?
) {
}
