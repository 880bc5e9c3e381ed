/*
 * Carries the ids of available workers from the JSON key worker_ids, an optional service list, an
 * optional selected worker id and a flag saying whether a worker must be selected.
 */
package com.renrinex.base.data.network.responses.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse

data class GetAvailableTherapistsResponse(
    @Expose
    @SerializedName("worker_ids")
    val ids: List<Long>,
    @Expose
    @SerializedName("services")
    val services: List<ServicesResponse>?,
    @Expose
    @SerializedName("selectedWorker_id")
    val selectedWorkerId: Long?,
    @Expose
    @SerializedName("requiresWorkerSelection")
    val requiresWorkerSelection: Boolean
) : BaseResponse()
