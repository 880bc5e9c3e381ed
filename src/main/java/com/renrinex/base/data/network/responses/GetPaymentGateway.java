/*
 * Carries the available payment gateways from the "gateways" array. The getter returns the parsed
 * list itself, or null when the key is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.PaymentGateway;

import java.util.List;

public class GetPaymentGateway extends BaseResponse {

    @Expose @SerializedName("gateways")
    private List<PaymentGateway> gateways;

    public List<PaymentGateway> getGateways() {
        return gateways;
    }
}
