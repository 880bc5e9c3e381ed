package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.VideoCallConnectionData

/**
 * providerIdentifier stays null when the response omits it.
 */
data class GetVideoCallTokenResponse(
    @SerializedName("token")
    @Expose
    val token: String,
    @SerializedName("providerIdentifier")
    @Expose
    val providerIdentifier: String? = null
): BaseResponse() {

    /**
     * Passes both fields through unchanged, a null providerIdentifier included.
     */
    fun toDomain(): VideoCallConnectionData {
        return VideoCallConnectionData(token, providerIdentifier)
    }
}
