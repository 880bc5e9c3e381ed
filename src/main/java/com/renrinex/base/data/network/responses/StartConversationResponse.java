/*
 * Holds a conversation identifier that Gson reads from either "conversation_id" or "room_id", or
 * that code sets through the constructor; the getter returns it unchanged.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartConversationResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "conversation_id", alternate = {"room_id"})
    private final String conversationId;


    public StartConversationResponse(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
