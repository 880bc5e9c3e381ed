/*
 * Holds referral scheme content received as JSON: the tiers, the title, the subtitle and the
 * sharing texts and URL. The class has no constructor or setter, so only Gson fills it, and any
 * key missing from the JSON leaves its field null.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralScheme {

    @Expose
    @SerializedName("tiers")
    private List<ReferralTier> referralTiers;

    @Expose
    @SerializedName("sharingText")
    private String sharingText;

    @Expose
    @SerializedName("sharingTextWithUrl")
    private String sharingTextWithUrl;

    @Expose
    @SerializedName("sharingUrl")
    private String sharingUrl;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Returns the list Gson built, not a copy, so a change made by one caller is seen by every
     * later caller.
     */
    public List<ReferralTier> getReferralTiers() {
        return referralTiers;
    }

    public String getSharingText() {
        return sharingText;
    }

    public String getSharingTextWithUrl() {
        return sharingTextWithUrl;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
