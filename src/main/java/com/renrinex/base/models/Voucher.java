/*
 * Named voucher amount that can be passed between Android components as a Parcelable:
 * writeToParcel stores the name and then the value, and the private Parcel constructor reads them
 * back in that same order when CREATOR builds a copy.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Voucher implements Parcelable {
    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private double value;
    private boolean isCustomAmount;

    /**
     * The value stays 0.0 here, so this voucher carries only its name and the custom-amount flag.
     */
    public Voucher(String name, boolean isCustomAmount) {
        this.name = name;
        this.isCustomAmount = isCustomAmount;
    }

    public Voucher(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public boolean isCustomAmount() {
        return isCustomAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in Voucher(Parcel), because a
        // Parcel is read back by position.
        dest.writeString(this.name);
        dest.writeDouble(this.value);
    }

    private Voucher(Parcel in) {
        this.name = in.readString();
        this.value = in.readDouble();
    }


    public static final Parcelable.Creator<Voucher> CREATOR = new Parcelable.Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            // Each slot starts null until the caller fills it.
            return new Voucher[size];
        }
    };
}
