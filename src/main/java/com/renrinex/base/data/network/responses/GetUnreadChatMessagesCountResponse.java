/*
 * Gson response wrapper for the "unreadMessageCount" number; a missing key leaves the int at its
 * default of zero.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUnreadChatMessagesCountResponse extends BaseResponse {

    @Expose
    @SerializedName("unreadMessageCount")
    private int unreadMessageCount;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
