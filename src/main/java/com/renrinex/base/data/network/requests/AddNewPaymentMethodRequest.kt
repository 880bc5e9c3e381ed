/*
 * Request body holding charge token data and an optional billing postcode. Gson writes each field
 * under its SerializedName key, and leaves out a null postcode unless it is set to serialize
 * nulls.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.PaymentData

data class AddNewPaymentMethodRequest(

        @Expose
        @SerializedName("chargeTokenData")
        val chargeTokenData: PaymentData,

        @Expose
        @SerializedName("billingPostcode")
        val billingPostcode: String?
)
