/*
 * Holds one city as Gson reads it from JSON through the exposed, serialized-name fields, and
 * carries it between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must use the same field sequence, which differs from both the declaration order and
 * the public constructor's parameter order. CREATOR rebuilds instances from that stream.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City implements Parcelable {
    @Expose
    @SerializedName("country_id")
    private final String countryId;
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("visible")
    private final boolean visible;
    @Expose
    @SerializedName("telephoneLink")
    private final String telephoneLink;
    @Expose
    @SerializedName("referralAmount")
    private final float referralAmount;
    @Expose
    @SerializedName("referralKickback")
    private final float referralKickback;
    @Expose
    @SerializedName("timezone")
    private final String timezone;

    public String getCountryId() {
        return countryId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getReferralAmount() {
        return referralAmount;
    }

    public float getReferralKickback() {
        return referralKickback;
    }

    public String getTelephoneLink() {
        return telephoneLink;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, name, visible, countryId, telephoneLink, referralAmount,
        // referralKickback, timezone; the Parcel constructor reads in exactly this sequence, so
        // changing one side alone shifts every later value into the wrong field.
        dest.writeString(id);
        dest.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(visible ? 1 : 0);
        dest.writeString(countryId);
        dest.writeString(telephoneLink);
        dest.writeFloat(referralAmount);
        dest.writeFloat(referralKickback);
        dest.writeString(timezone);
    }

    /**
     * Parameter order puts timezone before the two floats, unlike the field and parcel order, so
     * positional calls must follow this signature.
     */
    public City(String id, String name, boolean visible, String countryId, String telephoneLink, String timezone,
                float referralAmount, float referralKickback) {
        this.id = id;
        this.name = name;
        this.visible = visible;
        this.countryId = countryId;
        this.telephoneLink = telephoneLink;
        this.timezone = timezone;
        this.referralAmount = referralAmount;
        this.referralKickback = referralKickback;
    }

    private City(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Only 1 restores true; writeToParcel writes just 1 or 0.
        visible = in.readInt() == 1;
        countryId = in.readString();
        telephoneLink = in.readString();
        referralAmount = in.readFloat();
        referralKickback = in.readFloat();
        timezone = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel City objects; createFromParcel
     * delegates to the private constructor.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
