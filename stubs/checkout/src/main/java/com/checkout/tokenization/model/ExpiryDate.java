package com.checkout.tokenization.model;

/**
 * Stand-in (see com.checkout.CardValidatorFactory): a card's expiry month and four-digit year.
 */
public class ExpiryDate {
    private final int expiryMonth;
    private final int expiryYear;

    public ExpiryDate(int expiryMonth, int expiryYear) {
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }
}
