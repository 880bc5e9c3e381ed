/*
 * Wraps a single booking: the JSON "order" object surfaces as the Kotlin property booking, next to
 * the isSameSlotSelectable flag.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.Order

data class SingleBookingResponse(
    @SerializedName("order")
    @Expose
    val booking: Order,
    @SerializedName("isSameSlotSelectable")
    @Expose
    val isSameSlotSelectable: Boolean
) : BaseResponse()
