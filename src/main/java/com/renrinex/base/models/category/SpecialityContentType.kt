/*
 * Lists the kinds of speciality content. Each constant's @SerializedName gives the string that
 * Gson reads and writes for it in JSON.
 */
package com.renrinex.base.models.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class SpecialityContentType {
    @SerializedName("overview")
    @Expose
    OVERVIEW,

    @SerializedName("treatment")
    @Expose
    TREATMENT,

    @SerializedName("faq")
    @Expose
    FAQ,

    @SerializedName("app-content")
    @Expose
    APP_CONTENT,

    @SerializedName("top-section")
    @Expose
    TOP_SECTION,

    @SerializedName("fact-blocks")
    @Expose
    FACT_BLOCKS
}
