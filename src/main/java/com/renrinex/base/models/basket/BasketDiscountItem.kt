/*
 * Gson model for one discount entry in the basket, read from JSON keys with the same names as its
 * fields.
 */
package com.renrinex.base.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Title, image, description and expiry text may be null, so callers must handle their absence.
 * Gson fills fields by reflection, so a missing id or type can still arrive as null despite the
 * non-null type.
 */
data class BasketDiscountItem (

    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("isAvailable")
    val isAvailable: Boolean,

    @Expose
    @SerializedName("isSelected")
    val isSelected: Boolean,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("imageUrl")
    val imageUrl: String?,

    @Expose
    @SerializedName("description")
    val description: String?,

    @Expose
    @SerializedName("localisedExpiryDate")
    val localisedExpiryDate: String?,

    @Expose
    @SerializedName("isExpiringSoon")
    val isExpiringSoon: Boolean

)
