/*
 * Maps the snake_case context keys country_id and currency_id of a payment methods reply onto
 * camelCase properties.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethodContext(
    @SerializedName("country_id")
    @Expose
    val countryId: String,

    @SerializedName("currency_id")
    @Expose
    val currencyId: String
)
