/*
 * Carries one CategorySpeciality from the JSON "speciality" key; @Expose only matters if Gson
 * excludes unannotated fields.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.CategorySpeciality

data class GetSpecialityResponse(
    @SerializedName("speciality") @Expose val speciality: CategorySpeciality
) : BaseResponse()
