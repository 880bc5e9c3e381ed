/*
 * Gson model identifying a chat participant by numeric id and role. The constructor stores the
 * role's key string rather than the enum constant.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatParticipantUser {

    @Expose
    @SerializedName("id")
    private final long id;
    @Expose
    @SerializedName("userType")
    private final String userType;

    public ChatParticipantUser(long id, ChatParticipantType userType) {
        this.id = id;
        this.userType = userType.getKey();
    }

    public long getId() {
        return id;
    }
}
