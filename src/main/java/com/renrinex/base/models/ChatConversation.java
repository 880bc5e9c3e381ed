/*
 * Gson model of a chat conversation list entry, holding its title, participants, enabled and read
 * flags and an optional last message. Accessors shield callers from a missing last message by
 * returning null content or the current time.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ChatConversation {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("updatedAt")
    private Date updatedAt;
    @Expose
    @SerializedName("lastMessage")
    private LastMessage lastMessage;
    @Expose
    @SerializedName("participants")
    private List<ChatParticipant> participants;
    @Expose
    @SerializedName("isEnabled")
    private boolean isEnabled;
    @Expose
    @SerializedName("allMessagesRead")
    private boolean allMessagesRead;
    @Expose
    @SerializedName("order_id")
    private long bookingId;

    public String getLastMessageContent() {
        return lastMessage != null ? lastMessage.message : null;
    }

    /**
     * When no last message exists, returns a new Date of the current moment rather than null, so
     * sorting or formatting never receives null from this method.
     */
    public Date getLastMessageDate() {
        return lastMessage != null ? lastMessage.createdAt : new Date();
    }

    public String getId() {
        return this.id;
    }

    public LastMessage getLastMessage() {
        return this.lastMessage;
    }

    public List<ChatParticipant> getParticipants() {
        return this.participants;
    }

    public String getTitle() {
        return this.title;
    }

    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Inverts the server's allMessagesRead flag.
     */
    public boolean hasUnread() {
        return !allMessagesRead;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Nested holder for the "lastMessage" object; its private constructor means only
     * deserialization creates it, and only the outer class reads its fields.
     */
    public static class LastMessage {

        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("createdAt")
        private Date createdAt;

        private LastMessage() {

        }
    }
}
