/*
 * Session payload holding a token, the User it belongs to, and the server's isNewUser flag, each
 * read from the matching JSON key.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.User

data class UserSessionResponse(
    @SerializedName("token")
    @Expose
    val token: String,
    @SerializedName("user")
    @Expose
    val user: User,
    @SerializedName("isNewUser")
    @Expose
    val isNewUser: Boolean
) : BaseResponse()
