/*
 * Registers a push token and always tags it with the fixed platform string "android". The token
 * itself is passed on unchanged.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePushTokenRequest {

    @Expose @SerializedName("platform") private final String platform = "android";
    @Expose @SerializedName("token") private final String token;

    public UpdatePushTokenRequest(String token) {
        this.token = token;
    }
}
