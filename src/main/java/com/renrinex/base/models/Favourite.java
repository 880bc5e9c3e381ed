/*
 * Base for favourite entries read from JSON: it holds the favourite id and availability flag,
 * while each subclass maps its own JSON key to the item that getModel returns.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class Favourite<M> {
    public Favourite() {
    }
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("available")
    private boolean available;

    public String getId() {
        return id;
    }

    public boolean isAvailable() {
        return available;
    }

    public abstract M getModel();
}
