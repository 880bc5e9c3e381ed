/*
 * Gson request body for a membership subscription: payment method and plan ids, terms acceptance,
 * and an optional 3-D Secure flag and charge token.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.PaymentData

/**
 * Null optional fields are left out of the JSON under Gson's default null handling.
 */
data class MembershipSubscriptionRequest(
    @Expose
    @SerializedName("paymentMethod_id")
    val paymentMethodId: String,
    @Expose
    @SerializedName("plan_id")
    val planId: String,
    @Expose
    @SerializedName("termsAndConditionsAccepted")
    val termsAndConditionsAccepted: Boolean,
    @Expose
    @SerializedName("passed3DSecure")
    val passed3DSecure: Boolean?,
    @Expose
    @SerializedName("chargeTokenData")
    val chargeTokenData: PaymentData.ChargeTokenData?
)
