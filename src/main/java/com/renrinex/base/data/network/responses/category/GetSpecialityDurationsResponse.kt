/*
 * Carries the list of speciality durations that Gson reads from the "durations" JSON field, in
 * addition to what BaseResponse declares.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.SpecialityDuration

data class GetSpecialityDurationsResponse(
    @Expose @SerializedName("durations") val durations: List<SpecialityDuration>
) : BaseResponse()
