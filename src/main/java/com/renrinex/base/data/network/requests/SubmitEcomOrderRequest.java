/*
 * Pairs an e-commerce order with its payment details as a request body, with the order under
 * "data" and payment under "paymentData". Both references are stored as given, so edits made to
 * the order before serialization are sent.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.PaymentData;

public class SubmitEcomOrderRequest {
    @Expose @SerializedName("data") private final EcomOrder ecomOrder;
    @Expose @SerializedName("paymentData") private final PaymentData paymentData;

    public SubmitEcomOrderRequest(EcomOrder ecomOrder, PaymentData paymentData) {
        this.ecomOrder = ecomOrder;
        this.paymentData = paymentData;
    }
}
