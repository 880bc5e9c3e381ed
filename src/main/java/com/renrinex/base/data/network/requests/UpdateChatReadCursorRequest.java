/*
 * Sends the creation time of the last message read as "lastReadMessageCreatedAt". That timestamp
 * is the cursor for the chat's read position.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UpdateChatReadCursorRequest {
    @Expose @SerializedName("lastReadMessageCreatedAt") private final Date lastReadMessageCreatedAt;

    public UpdateChatReadCursorRequest(Date lastReadMessageCreatedAt) {
        this.lastReadMessageCreatedAt = lastReadMessageCreatedAt;
    }
}
