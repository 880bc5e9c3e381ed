/*
 * Maps an operator partner with a required name and a terms-and-conditions URL that is nullable
 * when not sent.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OperatorPartner(
    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("termsAndConditionsUrl")
    val termsAndConditionsUrl: String?
)
