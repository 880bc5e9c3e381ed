/*
 * Chat message model that is either deserialized from JSON or built locally. The first constructor
 * composes an outgoing message from the current User, wrapping the text in a single Part and
 * stamping the current time. The view helpers read the first part as text, format the creation
 * time, and compare the embedded user id with a caller's id to decide whether the message was
 * received.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatMessage {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("sender")
    private final ChatParticipant sender;
    @Expose
    @SerializedName("user")
    private final ChatParticipantUser user;
    @Expose
    @SerializedName("parts")
    private final List<Part> parts;
    @Expose
    @SerializedName("createdAt")
    private final Date createdAt;

    /**
     * These two flags carry no serialization annotations; they hold display state set through the
     * constructors and setters.
     */
    private boolean showUserImage;
    private boolean hasError;

    /**
     * Builds a locally sent message: the sender comes from the user and image path, the user entry
     * is typed USER, and the content is wrapped as the only part with createdAt set to now.
     */
    public ChatMessage(String id, User user, String content, String imagePath, boolean showUserImage) {
        this.id = id;
        this.sender = new ChatParticipant(user, imagePath);
        this.user = new ChatParticipantUser(user.getId(), ChatParticipantType.USER);
        this.parts = new ArrayList<>();
        this.parts.add(new Part(content));
        this.showUserImage = showUserImage;
        this.createdAt = new Date();
    }

    /**
     * Returns only the first part's content, or null when there are no parts.
     */
    public String getMessageText() {
        return this.parts != null && !this.parts.isEmpty() ? this.parts.get(0).getContent() : null;
    }

    /**
     * Formats createdAt as 24-hour time in the device locale. Example: 14:05 gives "14:05".
     */
    public String getMessageTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(this.createdAt);
    }

    public String getMessageTimeAndUserName(long userId) {
        // Appends a bullet and the sender's name only for received messages. Example: "14:05 •
        // Anna" when received and "14:05" when sent by userId.
        return getMessageTime() + (isReceived(userId) ? " \u2022 " + this.sender.getName() : "");
    }

    /**
     * A message counts as received when its embedded user id differs from the given id.
     */
    public boolean isReceived(long userId) {
        return this.user.getId() != userId;
    }

    public ChatMessage(String id, ChatParticipant sender, ChatParticipantUser user, List<Part> parts, Date createdAt, boolean showUserImage, boolean hasError) {
        this.id = id;
        this.sender = sender;
        this.user = user;
        this.parts = parts;
        this.createdAt = createdAt;
        this.showUserImage = showUserImage;
        this.hasError = hasError;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public String getId() {
        return id;
    }

    public ChatParticipant getSender() {
        return this.sender;
    }

    public ChatParticipantUser getUser() {
        return this.user;
    }

    public boolean hasError() {
        return this.hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowUserImage(boolean showUserImage) {
        this.showUserImage = showUserImage;
    }

    public boolean showUserImage() {
        return showUserImage;
    }

    /**
     * Single content piece of a message; locally built parts always use the type "message".
     */
    static class Part {
        @Expose
        @SerializedName("content")
        private final String content;
        @Expose
        @SerializedName("type")
        private final String type;

        Part(String content) {
            this.content = content;
            this.type = "message";
        }

        String getContent() {
            return this.content;
        }
    }
}
