/*
 * Describes one tier of a referral scheme as sent in JSON: whether it is available, plus its
 * reward and action texts.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralTier {

    @Expose
    @SerializedName("isAvailable")
    private boolean isAvailable;

    @Expose
    @SerializedName("availableStatusReward")
    private String availableStatusReward;

    @Expose
    @SerializedName("upcomingStatusAction")
    private String upcomingStatusAction;

    @Expose
    @SerializedName("upcomingStatusReward")
    private String upcomingStatusReward;

    public String getAvailableStatusReward() {
        return availableStatusReward;
    }

    public String getUpcomingStatusAction() {
        return upcomingStatusAction;
    }

    public String getUpcomingStatusReward() {
        return upcomingStatusReward;
    }

    /**
     * The field is a plain boolean with no initialiser, so a missing isAvailable key reads as
     * false rather than null.
     */
    public boolean isAvailable(){
        return isAvailable;
    }
}
