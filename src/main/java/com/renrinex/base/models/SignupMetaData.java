/*
 * Request payload that records marketing opt-in times at construction.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SignupMetaData {

    @Expose
    @SerializedName("autoOptedInAt")
    private final Date autoOptedInAt;

    @Expose
    @SerializedName("acceptedMarketingOptInAt")
    private final Date acceptedMarketingOptInAt;

    /**
     * Both fields get the current time when autoOptedIn is true, each from its own Date call, and
     * both stay null otherwise.
     */
    public SignupMetaData(boolean autoOptedIn) {
        this.acceptedMarketingOptInAt = autoOptedIn ? new Date() : null;
        this.autoOptedInAt = autoOptedIn ? new Date() : null;
    }
}
