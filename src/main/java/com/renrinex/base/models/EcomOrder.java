/*
 * Builds an order from a product list and shipping address, turning each product into a line item
 * that carries only id and quantity. The same type receives the totals, shipping lines and ids
 * that Gson reads back. Only lineItems and shippingAddress are set locally; the other fields stay
 * at null or 0 until deserialization fills them.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EcomOrder {
    @Expose
    @SerializedName("lineItems")
    private final List<EcomLineItem> lineItems;
    @Expose
    @SerializedName("order_id")
    private long orderId;
    @Expose
    @SerializedName("shippingLines")
    private List<EcomShippingLine> shippingLines;
    @Expose
    @SerializedName("shippingTotal")
    private double shippingTotal;
    @Expose
    @SerializedName("shippingTotalTax")
    private double shippingTotalTax;
    @Expose
    @SerializedName("total")
    private double total;
    @Expose
    @SerializedName("totalTax")
    private double totalTax;
    @Expose
    @SerializedName("shippingAddress")
    private final Address shippingAddress;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("city_id")
    private String cityId;

    /**
     * A null productList throws NullPointerException and an empty one gives no line items; each
     * entry yields its own item, so repeated products become separate lines.
     */
    public EcomOrder(List<EcomProduct> productList, Address shippingAddress) {
        lineItems = new ArrayList<>();
        for (EcomProduct product : productList) {
            lineItems.add(new EcomLineItem(product.getId(), product.getQuantity()));
        }
        this.shippingAddress = shippingAddress;
    }

    public String getCountryId() {
        return countryId;
    }

    public long getOrderId() {
        return orderId;
    }

    public List<EcomShippingLine> getShippingLines() {
        return shippingLines;
    }

    public double getShippingTotal() {
        return shippingTotal;
    }

    public double getTotal() {
        return total;
    }
}
