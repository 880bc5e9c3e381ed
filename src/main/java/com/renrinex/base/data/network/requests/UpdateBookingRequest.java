/*
 * Wraps an Order as the "data" body of a booking update, sending whichever of the order's fields
 * Gson serializes.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;

public class UpdateBookingRequest {
    @Expose @SerializedName("data") private final Order order;

    public UpdateBookingRequest(Order order) {
        this.order = order;
    }
}
