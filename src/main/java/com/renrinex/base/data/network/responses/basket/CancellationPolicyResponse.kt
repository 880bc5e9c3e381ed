/*
 * Maps a cancellation policy from JSON as a grace period in whole minutes plus a list of Tier
 * entries.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancellationPolicyResponse(
    @Expose
    @SerializedName("gracePeriodMins")
    val gracePeriodMins: Int,
    @Expose
    @SerializedName("tiers")
    val tiers: List<Tier>
)
