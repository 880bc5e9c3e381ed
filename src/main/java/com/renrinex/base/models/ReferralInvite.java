/*
 * Holds one referral invite from JSON and keeps its status as raw text.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralInvite {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("initials")
    private String initials;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Converts on every call through RefereeStatus.valueFromKey, so a missing or unknown status
     * reads as SIGNED_UP rather than null.
     */
    public RefereeStatus getStatus(){
        return RefereeStatus.valueFromKey(status);
    }

    public String getEmail() {
        return email;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

}
