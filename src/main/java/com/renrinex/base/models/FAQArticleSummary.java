package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A help article as listed: its id and title.
 */
public class FAQArticleSummary implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("title") private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
