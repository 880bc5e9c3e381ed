package com.checkout;

import com.checkout.validation.api.CardValidator;

/**
 * Stand-in for Checkout.com's card SDK (not served here): hands out the local card validator.
 */
public final class CardValidatorFactory {

    private CardValidatorFactory() {
    }

    public static CardValidator create() {
        return new CardValidator();
    }
}
