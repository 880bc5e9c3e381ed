/*
 * Groups progress data: a point range from pointsStart to pointsEnd, the next-reward points, and
 * the nested CurrentStatus and Objective read from the same JSON.
 */
package com.renrinex.base.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Progress(
    @Expose @SerializedName("pointsStart") val pointsStart: Int?,
    @Expose @SerializedName("pointsEnd") val pointsEnd: Int?,
    @Expose @SerializedName("pointsNextReward") val pointsNextReward: String?,
    @Expose @SerializedName("currentStatus") val currentStatus: CurrentStatus?,
    @Expose @SerializedName("objective") val objective: Objective?
) {
}
