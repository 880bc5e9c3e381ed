/*
 * A help article read by Gson: id, title and a list of label/value fields. It is Serializable and
 * so are its fields, so it can be passed whole.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A help article: its title and its labelled fields (the "Answer" field holds the HTML body).
 */
public class FAQArticleDetails implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("fields") private List<Field> fields;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Field> getFields() {
        return fields;
    }

    /**
     * A label with its value. Nothing here picks a field by its label, so callers scan the list
     * themselves, and the list is null when the key is missing.
     */
    public static class Field implements Serializable {
        @Expose @SerializedName("label") private String label;
        @Expose @SerializedName("value") private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
