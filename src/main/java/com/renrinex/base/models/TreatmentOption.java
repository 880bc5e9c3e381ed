/*
 * One duration option of a treatment as Gson reads it from JSON. It can cross screens as a
 * Parcelable or be stored as Serializable.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One duration option of a treatment: its id, its label and its length in minutes.
 */
public class TreatmentOption implements Parcelable, Serializable {
    @Expose @SerializedName("id") private long id;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("duration") private int durationInMinutes;

    /**
     * The only constructor, and it is private, so instances come either from Gson or from CREATOR.
     * It reads the fields in the order writeToParcel writes them.
     */
    private TreatmentOption(Parcel in) {
        id = in.readLong();
        name = in.readString();
        durationInMinutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (long, string, int) must match the parcel constructor.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(durationInMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR; without it, unparcelling fails at runtime.
     */
    public static final Creator<TreatmentOption> CREATOR = new Creator<TreatmentOption>() {
        @Override
        public TreatmentOption createFromParcel(Parcel in) {
            return new TreatmentOption(in);
        }

        @Override
        public TreatmentOption[] newArray(int size) {
            return new TreatmentOption[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }
}
