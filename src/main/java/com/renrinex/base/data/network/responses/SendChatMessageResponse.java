/*
 * Gson response wrapper mapping the JSON key "message" to the ChatMessage returned by getMessage,
 * null when absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ChatMessage;

public class SendChatMessageResponse extends BaseResponse {

    @Expose
    @SerializedName("message")
    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }
}
