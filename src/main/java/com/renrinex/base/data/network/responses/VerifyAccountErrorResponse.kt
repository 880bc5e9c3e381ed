/*
 * Error body whose JSON "user_id" and "phoneLast4" values surface as userId and phoneLast4 on a
 * BaseErrorResponse.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyAccountErrorResponse(
    @SerializedName("user_id")
    @Expose
    val userId: String,
    @SerializedName("phoneLast4")
    @Expose
    val phoneLast4: String
) : BaseErrorResponse()
