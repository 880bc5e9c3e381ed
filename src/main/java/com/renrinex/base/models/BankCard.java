package com.renrinex.base.models;

import android.text.TextUtils;

/**
 * The card details typed on the card entry screen, before they are tokenized.
 */
public class BankCard {
    private String cardNumber;
    private int expiryMonth;
    private int expiryYear;
    private String cvv;
    private String postcode;

    /**
     * True when number, expiry or CVV is missing, or the postcode when the screen asks for it.
     */
    public boolean hasFieldsUnset(boolean postcodeRequired) {
        return TextUtils.isEmpty(cardNumber) || expiryMonth == 0 || expiryYear == 0 || TextUtils.isEmpty(cvv)
                || (postcodeRequired && TextUtils.isEmpty(postcode));
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
