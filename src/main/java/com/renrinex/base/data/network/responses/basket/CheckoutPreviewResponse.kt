/*
 * Wraps a checkout preview as a list of CheckoutPreview services and an operator partner, which is
 * nullable, so the reply may omit it.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckoutPreviewResponse(
    @Expose
    @SerializedName("services")
    val services : List<CheckoutPreview>,
    @Expose
    @SerializedName("operatorPartner")
    val operatorPartner: OperatorPartner?,
)
