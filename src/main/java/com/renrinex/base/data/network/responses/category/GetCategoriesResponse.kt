/*
 * Reads the JSON "categories" array into a Category list; Gson skips Kotlin null checks, so a
 * missing key leaves it null.
 */
package com.renrinex.base.data.network.responses.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.category.Category

data class GetCategoriesResponse(
    @SerializedName("categories") @Expose val categories: List<Category>
) : BaseResponse()
