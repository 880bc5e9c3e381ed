package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The service area that covers a checked location.
 */
public class ServiceArea {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("name") private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
