package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.User;

/**
 * Session of the older sign-in calls (Facebook): the session token and the user.
 */
public class UserSessionResponseOld extends BaseResponse {

    @Expose @SerializedName("token") private String token;
    @Expose @SerializedName("user") private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
