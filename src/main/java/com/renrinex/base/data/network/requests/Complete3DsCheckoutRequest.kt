/*
 * Request body with the expected price and charge as doubles, plus an optional charge id, intent
 * id and payment method nonce. The JSON keys mix snake_case and camelCase as annotated, so
 * renaming the properties leaves the wire format unchanged.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Complete3DsCheckoutRequest(

        @Expose
        @SerializedName("expectedPrice")
        val expectedPrice: Double,

        @Expose
        @SerializedName("expectedCharge")
        val expectedCharge: Double,

        @Expose
        @SerializedName("charge_id")
        val chargeId: String?,

        @Expose
        @SerializedName("intent_id")
        val intentId: String?,

        @Expose
        @SerializedName("paymentMethodNonce")
        val paymentMethodNonce: String?
)
