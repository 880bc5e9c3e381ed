/*
 * Top-level Gson shape of a payment methods reply, pairing one PaymentMethodContext with the list
 * of PaymentMethod entries.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethodsResponse(
    @SerializedName("context")
    @Expose
    val context: PaymentMethodContext,

    @SerializedName("paymentMethods")
    @Expose
    val paymentMethods: List<PaymentMethod>

)
