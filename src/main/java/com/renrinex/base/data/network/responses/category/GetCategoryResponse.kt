/*
 * Carries one Category from the JSON "category" key plus any BaseResponse fields; Gson can still
 * leave it null despite the type.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.Category

data class GetCategoryResponse(
    @SerializedName("category") @Expose val category: Category
) : BaseResponse()
