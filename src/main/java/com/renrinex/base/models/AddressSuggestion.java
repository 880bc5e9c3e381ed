package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of an address search: its id at the source that found it ("gmaps", ...) and its text.
 */
public class AddressSuggestion {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("source") private String source;
    @Expose @SerializedName("description") private String description;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }
}
