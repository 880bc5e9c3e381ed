/*
 * Holds one shipping method of an order as Gson reads it, with the JSON keys methodTitle and
 * methodSubtitle stored as title and subtitle alongside its total and tax.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomShippingLine {
    @Expose
    @SerializedName("methodTitle")
    private String title;

    @Expose
    @SerializedName("methodSubtitle")
    private String subtitle;

    @Expose
    @SerializedName("total")
    private double total;

    @Expose
    @SerializedName("totalTax")
    private double totalTax;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal() {
        return total;
    }
}
