/*
 * Holds one duration option that Gson reads from or writes to JSON under the annotated key names.
 */
package com.renrinex.base.models.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialityDuration(
    @Expose
    @SerializedName("id") val id: Int,
    @Expose
    @SerializedName("name") val name: String,
    @Expose
    @SerializedName("isRecommendedOption") val isRecommendedOption: Boolean
)
