/*
 * Gson body that submits the active basket with the expected price and charge, and optionally a
 * payment method id or charge token.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.PaymentData

/**
 * Both payment fields default to null, and Gson leaves them out of the JSON by default.
 */
data class SubmitActiveBasketRequest(
    @Expose
    @SerializedName("expectedPrice")
    val expectedPrice: Double,
    @Expose
    @SerializedName("expectedCharge")
    val expectedCharge: Double,
    @Expose
    @SerializedName("paymentMethod_id")
    val paymentMethodId: String? = null,
    @Expose
    @SerializedName("chargeTokenData")
    val chargeTokenData: PaymentData.ChargeTokenData? = null
)
