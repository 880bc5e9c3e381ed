/*
 * Summarises a basket from JSON as a service count plus flags for whether a worker and a start
 * time are set, on top of BaseResponse.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse

data class BasketSummaryResponse(
    @Expose
    @SerializedName("serviceCount")
    val serviceCount: Int,
    @Expose
    @SerializedName("hasWorker")
    val hasWorker: Boolean,
    @Expose
    @SerializedName("hasStartsAt")
    val hasStartsAt: Boolean,
): BaseResponse()
