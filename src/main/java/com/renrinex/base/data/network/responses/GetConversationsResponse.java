/*
 * Holds a list of chat conversations with a "total" count. The total is parsed on its own and is
 * not derived from the list's size; it stays 0 when absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ChatConversation;

import java.util.List;

public class GetConversationsResponse extends BaseResponse {

    @Expose @SerializedName("conversations") private List<ChatConversation> chatConversations;
    @Expose @SerializedName("total") private int total;

    public List<ChatConversation> getChatConversations() {
        return chatConversations;
    }

    public int getTotal() {
        return total;
    }
}
