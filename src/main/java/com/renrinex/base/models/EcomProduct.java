/*
 * A shop product as Gson reads it from JSON: its ids, name, texts, price and image list. Quantity
 * is the one field the app can change after parsing, through setQuantity. The product and its
 * nested image type are both Serializable, so a product can be written with its images as one
 * object.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A shop product; quantity is how many of it the basket holds.
 */
public class EcomProduct implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("brand_id") private String brandId;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("shortDescription") private String shortDescription;
    @Expose @SerializedName("volume") private String volume;
    @Expose @SerializedName("shippingInfo") private String shippingInfo;
    /**
     * A plain double with no currency attached; a missing key leaves it at 0.0.
     */
    @Expose @SerializedName("price") private double price;
    @Expose @SerializedName("images") private List<EcomProductImage> images;
    @Expose @SerializedName("quantity") private int quantity;

    public String getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getVolume() {
        return volume;
    }

    public String getShippingInfo() {
        return shippingInfo;
    }

    public double getPrice() {
        return price;
    }

    public List<EcomProductImage> getImages() {
        return images;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * The only setter, so a quantity change edits this object in place.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Also Serializable because the images list is written along with the product; an element that
     * could not be serialized would make that write fail.
     */
    public static class EcomProductImage implements Serializable {
        @Expose @SerializedName("src") private String src;

        public String getSrc() {
            return src;
        }
    }
}
