/*
 * Gson body for creating an account; every property is non-null, so the JSON carries all eight
 * keys.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names map to the server's mixed keys, such as homeCityId to homeCity_id, so renaming
 * a property leaves the JSON unchanged.
 */
data class SignUpRequest(
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("password")
    val password: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("homeCity_id")
    val homeCityId: String,
    @Expose
    @SerializedName("telephone")
    val telephone: String,
    @Expose
    @SerializedName("acceptedMarketingOptIn")
    val acceptedMarketingOptIn: Boolean,
    @Expose
    @SerializedName("acceptedTermsAndConditions")
    val acceptedTermsAndConditions: Boolean,
    @Expose
    @SerializedName("autoOptedIn")
    val autoOptedIn: Boolean
)
