/*
 * Holds a credit balance with its country and currency as Gson reads them; currency_id is returned
 * by getCurrencyCode, and a missing balance key leaves 0.0.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsBalance {
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("balance")
    private double balance;
    @Expose
    @SerializedName("currency_id")
    private String currencyId;

    public double getBalance() {
        return balance;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCurrencyCode() {
        return currencyId;
    }
}
