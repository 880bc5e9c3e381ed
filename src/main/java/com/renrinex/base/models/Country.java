/*
 * Holds one country's settings from JSON, such as locale, currency, a merchant account id,
 * fallback phone numbers and fallback referral amounts, and carries them between Android
 * components as a Parcelable. The parcel is written and read in declaration order, and both sides
 * must keep matching. Several JSON keys carry a fallback prefix that the Java field names drop.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("stub")
    private final String stub;
    @Expose
    @SerializedName("locale_id")
    private final String localeId;
    @Expose
    @SerializedName("currency_id")
    private final String currencyId;
    @Expose
    @SerializedName("braintreeMerchantAccountID")
    private final String braintreeMerchantAccountId;
    @Expose
    @SerializedName("fallbackPhoneHuman")
    private final String fallbackPhoneHuman;
    @Expose
    @SerializedName("fallbackPhoneFormatted")
    private final String fallbackPhoneFormatted;
    /**
     * Read from fallbackReferralAmount, so getReferralAmount returns the country-level fallback
     * value, as getReferralKickback does for fallbackReferralKickback.
     */
    @Expose
    @SerializedName("fallbackReferralAmount")
    private final float referralAmount;
    @Expose
    @SerializedName("fallbackReferralKickback")
    private final float referralKickback;

    /**
     * This id is "UK", while CountryPhonePrefix keys the same prefix under "GB"; passing "UK" to
     * getPrefixFor still gives "+44" only because unknown codes fall back to GB.
     */
    public static final String UK_COUNTRY_ID = "UK";

    /**
     * Parameter order matches both the field declarations and the parcel order.
     */
    public Country(String id, String name, String stub, String localeId, String currencyId, String braintreeMerchantAccountId,
                   String fallbackPhoneHuman, String fallbackPhoneFormatted, float referralAmount, float referralKickback) {
        this.id = id;
        this.name = name;
        this.stub = stub;
        this.localeId = localeId;
        this.currencyId = currencyId;
        this.braintreeMerchantAccountId = braintreeMerchantAccountId;
        this.fallbackPhoneHuman = fallbackPhoneHuman;
        this.fallbackPhoneFormatted = fallbackPhoneFormatted;
        this.referralAmount = referralAmount;
        this.referralKickback = referralKickback;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getFallbackPhoneFormatted() {
        return fallbackPhoneFormatted;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings then two floats; the Parcel constructor must read them back in this same
        // sequence or values land in the wrong fields.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(stub);
        dest.writeString(localeId);
        dest.writeString(currencyId);
        dest.writeString(braintreeMerchantAccountId);
        dest.writeString(fallbackPhoneHuman);
        dest.writeString(fallbackPhoneFormatted);
        dest.writeFloat(referralAmount);
        dest.writeFloat(referralKickback);
    }

    private Country(Parcel in) {
        id = in.readString();
        name = in.readString();
        stub = in.readString();
        localeId = in.readString();
        currencyId = in.readString();
        braintreeMerchantAccountId = in.readString();
        fallbackPhoneHuman = in.readString();
        fallbackPhoneFormatted = in.readString();
        referralAmount = in.readFloat();
        referralKickback = in.readFloat();
    }

    /**
     * Static creator Android looks up to rebuild a Country through the private Parcel constructor.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
