/*
 * Keeps the allowed methods and networks as plain lists; unlike the library's request, it is not
 * Parcelable.
 */
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Google Pay (play-services-wallet, not served here): what the app asks to pay with.
 */
public final class IsReadyToPayRequest {
    private final List<Integer> allowedPaymentMethods = new ArrayList<>();
    private final List<Integer> allowedCardNetworks = new ArrayList<>();

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<Integer> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public List<Integer> getAllowedCardNetworks() {
        return allowedCardNetworks;
    }

    public static final class Builder {
        private final IsReadyToPayRequest request = new IsReadyToPayRequest();

        public Builder addAllowedPaymentMethods(Collection<Integer> methods) {
            request.allowedPaymentMethods.addAll(methods);
            return this;
        }

        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            request.allowedCardNetworks.addAll(networks);
            return this;
        }

        public IsReadyToPayRequest build() {
            return request;
        }
    }
}
