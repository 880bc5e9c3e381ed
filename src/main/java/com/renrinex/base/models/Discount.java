/*
 * Holds one discount offer as Gson reads it from JSON and carries it between Android components as
 * a Parcelable. It keeps both an absolute and a percentage amount. With no public constructor,
 * instances come from Gson or are rebuilt from a parcel through CREATOR.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount implements Parcelable {
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("description")
    private final String description;
    @Expose
    @SerializedName("image")
    private final String image;
    @Expose
    @SerializedName("value")
    private final String value;
    @Expose
    @SerializedName("amountOff")
    private final double amountOff;
    @Expose
    @SerializedName("percentOff")
    private final double percentOff;
    @Expose
    @SerializedName("type")
    private final String type;

    /**
     * Reads four strings, two doubles, then type, the sequence writeToParcel writes; reordering
     * only one side corrupts every later field.
     */
    private Discount(Parcel in) {
        id = in.readString();
        description = in.readString();
        image = in.readString();
        value = in.readString();
        amountOff = in.readDouble();
        percentOff = in.readDouble();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(value);
        dest.writeDouble(amountOff);
        dest.writeDouble(percentOff);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to unparcel Discount objects.
     */
    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
