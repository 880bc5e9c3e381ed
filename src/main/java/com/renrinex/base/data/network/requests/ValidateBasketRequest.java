/*
 * Builds the basket validation body from a Basket, with the item list under "basket" and the
 * worker count under "workerCount". The count is read once when the request is built, and the list
 * is held as whatever getBasketItems returns.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.basket.Basket;
import com.renrinex.base.models.basket.BasketItemOld;

import java.util.List;

public class ValidateBasketRequest {

    @Expose @SerializedName("basket") private final List<BasketItemOld> basketItems;
    @Expose @SerializedName("workerCount") private final int workerCount;

    public ValidateBasketRequest(Basket basket) {
        this.basketItems = basket.getBasketItems();
        this.workerCount = basket.getWorkerCount();
    }

}
