/*
 * Describes a goal as a raw type string, the points still needed and a Tier;
 * ObjectiveType.fromString can turn the type into a constant or null.
 */
package com.renrinex.base.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Objective(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("pointsRemaining") val pointsRemaining: Int?,
    @Expose @SerializedName("tier") val tier: Tier?
) {
}
