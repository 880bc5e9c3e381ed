/*
 * Wraps a response's "languages" array, which falls back to an empty list when the instance is
 * built without one.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.Language

data class LanguagesResponse(
    @SerializedName("languages")
    @Expose
    val languages: List<Language> = emptyList()
) : BaseResponse()
