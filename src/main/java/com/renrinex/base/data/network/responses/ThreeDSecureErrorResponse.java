/*
 * Gson-mapped error reply whose four string fields are read from JSON and returned unchanged by
 * their getters; any key left out of the payload makes its getter return null.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment error response carrying the data needed to continue a 3D Secure check.
 */
public class ThreeDSecureErrorResponse extends BaseErrorResponse {

    /**
     * Either "gatewayName" or "gateway" fills this field; if both appear, Gson keeps whichever it
     * reads last.
     */
    @Expose
    @SerializedName(value = "gatewayName", alternate = {"gateway"})
    private String gateway;

    @Expose
    @SerializedName("paymentMethodNonce")
    private String nonce;

    @Expose
    @SerializedName("intent_id")
    private String intentId;

    @Expose
    @SerializedName("charge_id")
    private String chargeId;

    public String getChargeId() {
        return chargeId;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getNonce() {
        return nonce;
    }
}
