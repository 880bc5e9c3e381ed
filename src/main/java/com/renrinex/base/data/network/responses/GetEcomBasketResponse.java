/*
 * Turns the items of an e-commerce basket response into plain EcomProduct objects. Each item's
 * quantity is copied onto its product, so callers get a single list with quantities attached.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.EcomProduct;

import java.util.ArrayList;
import java.util.List;

public class GetEcomBasketResponse extends BaseResponse {
    @Expose @SerializedName("basketItems") private List<BasketItem> basketItems;

    public List<EcomProduct> getBasket() {
        List<EcomProduct> ecomProductsBasket = new ArrayList<>();
        // A missing "basketItems" list throws a NullPointerException here.
        for(BasketItem basketItem : basketItems) {
            // This mutates the parsed products in place, so repeated calls return the same
            // objects.
            basketItem.ecomProduct.setQuantity(basketItem.quantity);
            ecomProductsBasket.add(basketItem.ecomProduct);
        }
        return ecomProductsBasket;
    }

    private static class BasketItem {
        @Expose @SerializedName("product") private EcomProduct ecomProduct;
        @Expose @SerializedName("quantity") private int quantity;
    }

}
