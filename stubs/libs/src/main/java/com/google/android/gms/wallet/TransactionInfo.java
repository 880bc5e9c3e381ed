package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay (play-services-wallet, not served here): the amount to charge.
 */
public final class TransactionInfo {
    private String currencyCode;
    private String totalPrice;
    private int totalPriceStatus;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        /**
         * Unlike the library's builder, which throws when no currency code is set, this returns
         * the info unchecked.
         */
        public TransactionInfo build() {
            return info;
        }
    }
}
