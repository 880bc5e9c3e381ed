/*
 * Response to adding a payment method. The new method arrives under the JSON key "card" and is
 * returned as a PaymentMethod, or null if missing.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.PaymentMethod;

public class AddPaymentMethodResponse extends BaseResponse {
    @Expose @SerializedName("card") private PaymentMethod paymentMethod;

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
