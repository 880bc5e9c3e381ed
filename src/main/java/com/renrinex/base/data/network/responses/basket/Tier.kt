/*
 * Pairs a minutesBeforeBookingStart threshold with a whole-number percentageToCharge, both decoded
 * from JSON by Gson under the same names.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tier(
    @field:SerializedName("minutesBeforeBookingStart")
    @field:Expose
    val minutesBeforeBookingStart: Int,
    @field:SerializedName("percentageToCharge")
    @field:Expose
    val percentageToCharge: Int
)
