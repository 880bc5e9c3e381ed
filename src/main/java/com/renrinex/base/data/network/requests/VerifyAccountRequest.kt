/*
 * Gson body that sends the verifyToken string to verify an account.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyAccountRequest(
    @Expose
    @SerializedName("verifyToken")
    val verifyToken: String
)
