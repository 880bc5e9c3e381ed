/*
 * Wraps the list of TherapistSummary items the server sends under the JSON key workerSummaries,
 * exposed here as summaries.
 */
package com.renrinex.base.data.network.responses.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.therapists.TherapistSummary

data class GetTherapistsSummariesResponse(
    @Expose
    @SerializedName("workerSummaries")
    val summaries: List<TherapistSummary>,
) : BaseResponse()
