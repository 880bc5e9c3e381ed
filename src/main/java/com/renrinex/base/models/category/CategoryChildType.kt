/*
 * Lists the JSON strings that Gson maps to a category's childType.
 */
package com.renrinex.base.models.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson's enum adapter yields null for any string other than these three.
 */
enum class CategoryChildType {
    @SerializedName("categories")
    @Expose
    CATEGORIES,

    @SerializedName("specialities")
    @Expose
    SPECIALITIES,

    @SerializedName("unknown")
    @Expose
    UNKNOWN
}
