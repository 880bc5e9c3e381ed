/*
 * Gson body for signing in, sending the email and password under those JSON keys.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @Expose
    @SerializedName("email")
    private val email: String,
    @Expose
    @SerializedName("password")
    private val password: String
)
