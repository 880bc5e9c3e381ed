/*
 * Maps the loyalty dashboard JSON: "progress" is declared non-null, while "rewards" is nullable,
 * so callers must handle a missing rewards object.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.loyalty.Progress
import com.renrinex.base.models.loyalty.Rewards

data class GetLoyaltyDashboard(
    @Expose
    @SerializedName("progress")
    val progress: Progress,
    @Expose
    @SerializedName("rewards")
    val rewards: Rewards?
) : BaseResponse()
