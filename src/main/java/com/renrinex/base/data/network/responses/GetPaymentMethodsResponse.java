/*
 * Gson response wrapper whose getter hands back the list read from the "paymentMethods" key, or
 * null when that key is missing.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.PaymentMethod;

import java.util.List;

public class GetPaymentMethodsResponse extends BaseResponse {

    @Expose
    @SerializedName("paymentMethods")
    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
