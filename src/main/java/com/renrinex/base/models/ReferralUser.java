/*
 * Holds a user's referral profile as sent in JSON: name, image URL, code, and a reward value with
 * its currency id.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralUser {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("referralValue")
    private double referralValue;

    @Expose
    @SerializedName("profileImageURL")
    private String profileImageURL;

    @Expose
    @SerializedName("referralCurrency_id")
    private String referralCurrencyId;

    @Expose
    @SerializedName("referralCode")
    private String referalCode;

    public String getName() {
        return name;
    }

    public String getReferralCurrencyId() {
        return referralCurrencyId;
    }

    /**
     * A plain double meant to be read together with getReferralCurrencyId; a missing key leaves it
     * at 0.0.
     */
    public double getReferralValue() {
        return referralValue;
    }
}
