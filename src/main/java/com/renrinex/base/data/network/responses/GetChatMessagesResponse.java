/*
 * Holds chat data: the messages, the participants, the conversation title, and a nested status
 * object with the linked order id, the enabled flag and a status message. The status getters read
 * through the nested object and fall back to 0, null or false when it is missing, so callers need
 * no null check for it.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ChatMessage;
import com.renrinex.base.models.ChatParticipant;

import java.util.List;

public class GetChatMessagesResponse extends BaseResponse {
    @Expose @SerializedName("messages") private List<ChatMessage> chatMessages;
    @Expose @SerializedName("conversationParticipants") private List<ChatParticipant> chatParticipants;
    @Expose @SerializedName("conversationStatus") private ConversationStatus conversationStatus;
    @Expose @SerializedName("conversationTitle") private String conversationTitle;

    private static class ConversationStatus {
        /**
         * Read from "order_id" and exposed through getAppointmentId.
         */
        @Expose @SerializedName("order_id") private long appointmentId;
        @Expose @SerializedName("isEnabled") private boolean isEnabled;
        @Expose @SerializedName("statusMessage") private String statusMessage;
    }

    public long getAppointmentId() {
        return conversationStatus != null ? conversationStatus.appointmentId : 0;
    }

    public String getStatusMessage() {
        return conversationStatus != null ? conversationStatus.statusMessage : null;
    }

    public boolean isEnabled() {
        return conversationStatus != null && conversationStatus.isEnabled;
    }

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
