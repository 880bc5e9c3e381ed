/*
 * Maps the "rewards" JSON array into a mutable ArrayList of Reward, which is empty by default when
 * not supplied.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.loyalty.Reward
import java.util.ArrayList

data class GetRewardHistory(
    @Expose
    @SerializedName("rewards")
    val rewards: ArrayList<Reward> = ArrayList()
)
