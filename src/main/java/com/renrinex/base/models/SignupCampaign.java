/*
 * Holds a signup offer received as JSON, with its source, type, amount, currency id and expiry,
 * and passes it between Android components as a Parcelable.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SignupCampaign implements Parcelable {

    @Expose
    @SerializedName("source_id")
    private final String sourceId;

    @Expose
    @SerializedName("type")
    private final String type;

    @Expose
    @SerializedName("amount")
    private final double amount;

    @Expose
    @SerializedName("currency_id")
    private final String currencyId;

    @Expose
    @SerializedName("expiresAt")
    private final Date expiryDate;

    /**
     * Compares the current time with expiryDate, so expiryDate must be non-null; a moment exactly
     * equal to the expiry does not yet count as expired.
     */
    public boolean hasExpired() {
        return new Date().after(expiryDate);
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sourceId);
        out.writeString(type);
        out.writeDouble(amount);
        out.writeString(currencyId);
        // Use the epoch value when the expiry date is not available
        out.writeLong(expiryDate != null ? expiryDate.getTime() : 0L);
    }

    public static final Parcelable.Creator<SignupCampaign> CREATOR = new Parcelable.Creator<SignupCampaign>() {
        public SignupCampaign createFromParcel(Parcel in) {
            return new SignupCampaign(in);
        }

        public SignupCampaign[] newArray(int size) {
            return new SignupCampaign[size];
        }
    };

    /**
     * Reads the five values in the order writeToParcel writes them.
     */
    private SignupCampaign(Parcel in) {
        sourceId = in.readString();
        type = in.readString();
        amount = in.readDouble();
        currencyId = in.readString();
        // Rebuilds the date from the written long, so a null expiry comes back as the epoch Date,
        // and hasExpired then reports true instead of failing.
        expiryDate = new Date(in.readLong());
    }
    // endregion parcelable
}
