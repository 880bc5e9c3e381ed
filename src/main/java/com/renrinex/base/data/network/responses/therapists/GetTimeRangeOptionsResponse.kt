/*
 * Wraps one TherapistsFilter read from the JSON key filter; unlike the sibling responses it does
 * not extend BaseResponse.
 */
package com.renrinex.base.data.network.responses.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.therapists.TherapistsFilter

data class GetTimeRangeOptionsResponse(
    @Expose
    @SerializedName("filter")
    val filter: TherapistsFilter
)
