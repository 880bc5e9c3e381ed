/*
 * Gson-mapped phone state: the stored number, possibly null, and whether a number or verification
 * is still required.
 */
package com.renrinex.base.models.phone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhoneStatus(
    @Expose @SerializedName("number") val number: String?,
    @Expose @SerializedName("requiresNumber") val requiresNumber: Boolean,
    @Expose @SerializedName("requiresVerification") val requiresVerification: Boolean,
)
