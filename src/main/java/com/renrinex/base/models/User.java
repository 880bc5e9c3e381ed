/*
 * Holds the signed-in user's profile as Gson maps it from JSON: identity, home location, currency,
 * referral data, flags, login adapters, scopes and a UserMetadata record. A few derived checks
 * read it, such as the id bucket, initials, whether the user has booked, and whether treatment
 * reports are enabled. Android passes it as a Parcel, and the nested City, Country, Currency and
 * UserMetadata objects are written as Parcelables. writeToParcel and the private Parcel
 * constructor must handle the fields in one shared order. That order differs from the order of the
 * field declarations.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.AndroidUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable {
    @Expose
    @SerializedName("id")
    private final int id;

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("email")
    private final String email;

    @Expose
    @SerializedName("telephone")
    private final String telephone;

    @Expose
    @SerializedName("homeCity")
    private final City homeCity;

    @Expose
    @SerializedName("homeCountry")
    private final Country homeCountry;

    @Expose
    @SerializedName("homeLanguage_id")
    private final String homeLanguageId;

    @Expose
    @SerializedName("referalCurrency")
    private final Currency referalCurrency;

    @Expose
    @SerializedName("meta")
    private final UserMetadata meta;

    @Expose
    @SerializedName("referalCode")
    private final String referalCode;

    @Expose
    @SerializedName("corporateAccount_id")
    private final String corporateAccountId;

    @Expose
    @SerializedName("loginAdapters")
    private List<String> loginAdapters;

    @Expose
    @SerializedName("vip")
    private final boolean isVIP;

    @Expose
    @SerializedName("isInvestor")
    private final boolean isInvestor;

    @Expose
    @SerializedName("scopes")
    private List<String> scopes;

    /**
     * Returns the last decimal digit of the id as a one-character string. For example, 1234 gives
     * "4" and 0 gives "0". A negative id such as -57 becomes "-57", which gives "7". The result is
     * never empty, because String.valueOf of an int always has at least one character.
     */
    public String getIdBucket() {
        final String userId = String.valueOf(this.id);

        return String.valueOf(userId.charAt(userId.length() - 1));
    }

    public String getInitials() {
        return AndroidUtils.getInitials(name);
    }

    public boolean hasBooked() {
        // Null metadata, null stats or zero total bookings each give false; only a count above
        // zero counts as having booked.
        return meta != null && meta.getStats() != null && meta.getStats().getTotalBookings() > 0;
    }

    public boolean hasEnabledTreatmentReports(){
        // Only the presence of an acceptance date matters; its value is never checked.
        return meta != null && meta.getAcceptedTherapistNotesStorageAt() != null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Here homeLanguageId is written after loginAdapters, unlike its place among the fields. The
     * Parcel constructor reads it at the same point, so the two methods must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(telephone);
        // Each nested object may be null, and a null reads back as null in the constructor.
        dest.writeParcelable(homeCity, 0);
        dest.writeParcelable(homeCountry, 0);
        dest.writeParcelable(referalCurrency, 0);
        dest.writeParcelable(meta, 0);
        dest.writeString(referalCode);
        dest.writeString(corporateAccountId);
        // The constructor reads this back with createStringArrayList, which builds a new list; a
        // null list reads back as null.
        dest.writeStringList(loginAdapters);
        dest.writeString(homeLanguageId);
        dest.writeInt(isVIP ? 1 : 0);
        dest.writeInt(isInvestor ? 1 : 0);
        dest.writeStringList(scopes);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them.
     */
    private User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        telephone = in.readString();
        homeCity = in.readParcelable(City.class.getClassLoader());
        homeCountry = in.readParcelable(Country.class.getClassLoader());
        referalCurrency = in.readParcelable(Currency.class.getClassLoader());
        meta = in.readParcelable(UserMetadata.class.getClassLoader());
        referalCode = in.readString();
        corporateAccountId = in.readString();
        loginAdapters = in.createStringArrayList();
        homeLanguageId = in.readString();
        // Only 1 reads as true, and the same holds for isInvestor below.
        isVIP = in.readInt() == 1 ? true : false;
        isInvestor = in.readInt() == 1 ? true : false;
        scopes = in.createStringArrayList();
    }

    /**
     * Stores the given lists and objects by reference, without copying, so the caller's later
     * changes to them show up in this user.
     */
    public User(int id, String name, String email, String telephone, City homeCity, Country homeCountry, String homeLanguageId, Currency referalCurrency, UserMetadata meta, String referalCode, String corporateAccountId, List<String> loginAdapters, boolean isVIP, boolean isInvestor, List<String> scopes) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.telephone = telephone;
        this.homeCity = homeCity;
        this.homeCountry = homeCountry;
        this.homeLanguageId = homeLanguageId;
        this.referalCurrency = referalCurrency;
        this.meta = meta;
        this.referalCode = referalCode;
        this.corporateAccountId = corporateAccountId;
        this.loginAdapters = loginAdapters;
        this.isVIP = isVIP;
        this.isInvestor = isInvestor;
        this.scopes = scopes;
    }

    public String getEmail(){
        return email;
    }

    public City getHomeCity() {
        return homeCity;
    }

    public Country getHomeCountry() {
        return homeCountry;
    }

    public String getHomeLanguageId() {
        return homeLanguageId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Currency getReferalCurrency(){
        return referalCurrency;
    }

    public String getReferralCode() {
        return referalCode;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getScopes() {
        return scopes;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isInvestor() {
        return isInvestor;
    }

    public boolean isVIP(){
        return isVIP;
    }

    /**
     * Android finds this static field by name to rebuild a User from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
