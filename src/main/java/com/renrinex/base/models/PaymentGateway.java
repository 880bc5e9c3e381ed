package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gateway configuration from the server. clientToken is used to tokenize a payment against this
 * gateway.
 */
public class PaymentGateway {

    @Expose
    @SerializedName("environment")
    private String environment;

    // the payment gateway being used, this is the type of gateway
    @Expose
    @SerializedName("gateway")
    private String name;

    // used to tokenize the payment against the gateway
    @Expose
    @SerializedName("clientToken")
    private String clientToken;

    /**
     * Null, not empty, when the field is missing from the JSON.
     */
    @Expose
    @SerializedName("availablePaymentMethodTokenizationTypes")
    private List<String> availablePaymentMethodTokenizationTypes;

    public List<String> getAvailablePaymentMethodTokenizationTypes() {
        return availablePaymentMethodTokenizationTypes;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getName() {
        return name;
    }
}
