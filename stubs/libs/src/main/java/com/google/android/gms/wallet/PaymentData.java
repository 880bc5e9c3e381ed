package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay (play-services-wallet, not served here): the result of a payment sheet.
 * This stand-in's sheet never completes a payment, so no intent carries one.
 */
public final class PaymentData {
    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.EXTRA_PAYMENT_TOKEN";

    private final PaymentMethodToken paymentMethodToken;

    private PaymentData(String token) {
        this.paymentMethodToken = new PaymentMethodToken(token);
    }

    public static PaymentData getFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            return null;
        }
        return new PaymentData(data.getStringExtra(EXTRA_TOKEN));
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
