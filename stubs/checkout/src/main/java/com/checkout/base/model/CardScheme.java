package com.checkout.base.model;

/**
 * Stand-in (see com.checkout.CardValidatorFactory): card schemes told apart by number prefix,
 * with the CVV length each one uses.
 */
public enum CardScheme {
    AMERICAN_EXPRESS("^3[47]\\d{13}$", 4),
    VISA("^4\\d{12}(\\d{3}){0,2}$", 3),
    MASTERCARD("^(5[1-5]\\d{4}|2(2[2-9]\\d|[3-6]\\d{2}|7[01]\\d|720)\\d{2})\\d{10}$", 3),
    MAESTRO("^(5[06-9]|6\\d)\\d{10,17}$", 3),
    UNKNOWN("^\\d{12,19}$", 3);

    private final String pattern;
    private final int cvvLength;

    CardScheme(String pattern, int cvvLength) {
        this.pattern = pattern;
        this.cvvLength = cvvLength;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    public static CardScheme fromNumber(String digits) {
        for (CardScheme scheme : values()) {
            if (digits.matches(scheme.pattern)) {
                return scheme;
            }
        }
        return null;
    }
}
