/*
 * Maps the reply that carries one basket identifier, read from the JSON key basket_id into
 * basketId.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckOutActiveBasketResponse(
    @Expose
    @SerializedName("basket_id")
    val basketId: String
)
