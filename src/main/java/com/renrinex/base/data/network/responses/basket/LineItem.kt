/*
 * Maps one price line of a basket. The price text comes localised, isNegative marks the line's
 * sign, and subLineItems nests further detail. Only isPaid is nullable, so a missing value stays
 * distinct from false.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LineItem(
    @Expose
    @SerializedName("contentType")
    val contentType: String,
    @Expose
    @SerializedName("isNegative")
    val isNegative: Boolean,
    @Expose
    @SerializedName("localisedPrice")
    val localisedPrice: String,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String,
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("isPaid")
    val isPaid: Boolean?,
    @Expose
    @SerializedName("subLineItems")
    val subLineItems: List<SubLineItems>
)
