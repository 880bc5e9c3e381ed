/*
 * The server's "durations" key is read into the property named options, a list of
 * SpecialityOption, so callers see options.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.SpecialityOption

data class GetSpecialityOptionsResponse(
    @SerializedName("durations") @Expose val options: List<SpecialityOption>
) : BaseResponse()
