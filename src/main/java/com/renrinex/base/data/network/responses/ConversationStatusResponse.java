/*
 * Reports whether a chat conversation is enabled. A missing "isEnabled" key leaves the flag false.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationStatusResponse extends BaseResponse {

    @Expose @SerializedName("isEnabled") private boolean isEnabled;

    public boolean isEnabled() {
        return isEnabled;
    }
}
