/*
 * Holds a list of e-commerce products and a title. Each is read from the JSON key of the same name
 * and returned unchanged.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.EcomProduct;

import java.util.List;

public class GetEcomProductsResponse extends BaseResponse {
    @Expose @SerializedName("products") private List<EcomProduct> products;
    @Expose @SerializedName("title") private String title;

    public List<EcomProduct> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }
}
