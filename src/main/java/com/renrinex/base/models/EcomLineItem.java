/*
 * One line of an order: the constructor sets only product id and quantity, which EcomOrder
 * supplies from each product, while name, total and totalTax stay null or 0 until Gson fills them
 * during deserialization.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class EcomLineItem {
    @Expose
    @SerializedName("product_id")
    private final String productId;
    @Expose
    @SerializedName("quantity")
    private final int quantity;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("total")
    private double total;
    @Expose
    @SerializedName("totalTax")
    private double totalTax;

    EcomLineItem(String productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotal() {
        return total;
    }

    public double getTotalTax() {
        return totalTax;
    }
}
