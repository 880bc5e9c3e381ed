/*
 * Holds a basket's pricing as decoded from JSON; expectedPrice may be absent, while expectedCharge
 * and lineItems are declared non-null.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActivePricing (
    @Expose
    @SerializedName("expectedPrice")
    val expectedPrice: Double?,
    @Expose
    @SerializedName("expectedCharge")
    val expectedCharge: Double,
    @Expose
    @SerializedName("lineItems")
    val lineItems: List<LineItem>
)
