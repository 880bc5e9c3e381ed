/*
 * Holds one message with its icon URL as Gson reads it from JSON; each field is null when its key
 * is absent.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReadySection {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessage() {
        return message;
    }
}
