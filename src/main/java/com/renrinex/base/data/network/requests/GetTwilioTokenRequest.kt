/*
 * Body that sends the user id as a Long under the JSON key user_id.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetTwilioTokenRequest(
        @Expose
        @SerializedName("user_id")
        val userId: Long
)
