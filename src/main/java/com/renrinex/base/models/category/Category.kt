/*
 * Holds one category as Gson reads it from JSON, and passes it between Android components as a
 * Parcelable; childType carries a CategoryChildType value.
 */
package com.renrinex.base.models.category

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("id")
    @Expose val id: String?,
    @SerializedName("stub")
    @Expose val stub: String,
    @SerializedName("name")
    @Expose val name: String,
    @SerializedName(value = "descriptionShort", alternate = ["shortDescription"])
    @Expose val descriptionShort: String?,
    @SerializedName("fromPricing")
    @Expose val fromPricing: String?,
    @SerializedName("prelaunchURL")
    @Expose val preLaunchURL: String?,
    @SerializedName("imageUrl")
    @Expose val imageUrl: String?,
    @SerializedName("childType")
    @Expose val childType: CategoryChildType?
) : Parcelable
