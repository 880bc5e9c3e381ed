package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;

/**
 * Response object for when booking a therapist is successful.
 */
public class SubmitBookingResponse extends SubmitPurchaseResponse {

    /**
     * The nonce is inherited from SubmitPurchaseResponse. Null when "order" is absent.
     */
    @Expose
    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }
}
