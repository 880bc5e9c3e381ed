/*
 * Holds the "groups" and "specialities" JSON arrays as two separate lists in one payload.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.CategoryGroup
import com.renrinex.base.models.category.CategorySpeciality

/**
 * Gson sets both fields reflectively, so either list is null at runtime if its key is missing.
 */
data class GetSpecialitiesResponse(
    @SerializedName("groups") @Expose val groups: List<CategoryGroup>,
    @SerializedName("specialities") @Expose val specialities: List<CategorySpeciality>
) : BaseResponse()
