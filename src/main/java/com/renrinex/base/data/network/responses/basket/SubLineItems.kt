/*
 * Describes one sub-line of a basket line item as Gson reads it from JSON: title, contentType, a
 * negative flag and an already localised price string.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubLineItems(
    @field:SerializedName("title")
    @field:Expose
    val title: String,
    @field:SerializedName("contentType")
    @field:Expose
    val contentType: String,
    @field:SerializedName("isNegative")
    @field:Expose
    val isNegative: Boolean,
    @field:SerializedName("localisedPrice")
    @field:Expose
    val localisedPrice: String
)
