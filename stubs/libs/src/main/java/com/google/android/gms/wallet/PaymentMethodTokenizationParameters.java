/*
 * Holds the gateway type and string parameters as plain fields; unlike the library's class, it is
 * not Parcelable.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;

/**
 * Stand-in for Google Pay (play-services-wallet, not served here): which gateway tokenizes.
 */
public final class PaymentMethodTokenizationParameters {
    private int paymentMethodTokenizationType;
    private final Bundle parameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getPaymentMethodTokenizationType() {
        return paymentMethodTokenizationType;
    }

    public Bundle getParameters() {
        return new Bundle(parameters);
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters params = new PaymentMethodTokenizationParameters();

        public Builder setPaymentMethodTokenizationType(int type) {
            params.paymentMethodTokenizationType = type;
            return this;
        }

        public Builder addParameter(String name, String value) {
            params.parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return params;
        }
    }
}
