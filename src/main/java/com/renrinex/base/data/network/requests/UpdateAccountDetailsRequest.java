/*
 * Builds account update bodies in three shapes. The full constructor sets name, telephone, email,
 * consent and home city. The boolean constructor sets only the consent timestamp, and the
 * marketingOptIn factory sets only the marketing flag. Fields that are not set stay null, so a
 * default Gson omits them.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.City;

import java.util.Date;

public class UpdateAccountDetailsRequest {
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("telephone") private String telephone;
    @Expose @SerializedName("email") private String email;
    @Expose @SerializedName("acceptedTherapistNotesStorageAt") private final Date acceptedTherapistNotesStorageAt;
    @Expose @SerializedName("homeCity_id") private String homeCityId;

    public UpdateAccountDetailsRequest(String name, String telephone, String email, boolean therapistNotesStorageAccepted, City homeCity) {
        this.name = name;
        this.telephone = telephone;
        this.email = email;
        // Consent is sent as the current device time, so true gives now and false gives null,
        // which leaves the field out.
        this.acceptedTherapistNotesStorageAt = therapistNotesStorageAccepted
                ? new Date() : null;
        // Without a home city, homeCityId stays null and is not sent.
        if(homeCity != null) {
            this.homeCityId = homeCity.getId();
        }
    }

    public UpdateAccountDetailsRequest(boolean therapistNotesStorageAccepted) {
        this.acceptedTherapistNotesStorageAt = therapistNotesStorageAccepted
                ? new Date() : null;
    }

    /**
     * A boxed Boolean, so it stays null and is omitted unless the factory sets it.
     */
    @Expose @SerializedName("marketingOptIn") private Boolean marketingOptIn;

    /**
     * Sends only the marketing consent; every other field stays null.
     */
    public static UpdateAccountDetailsRequest marketingOptIn(boolean marketingOptIn) {
        UpdateAccountDetailsRequest request = new UpdateAccountDetailsRequest(false);
        request.marketingOptIn = marketingOptIn;
        return request;
    }
}
