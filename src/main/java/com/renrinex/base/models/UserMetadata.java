/*
 * Holds extra account data for a user, as Gson maps it from JSON: country and currency ids, the
 * last address search and postcode, booking stats and the time therapist-notes storage was
 * accepted. User reads stats and the acceptance date through package-private getters to decide
 * hasBooked and hasEnabledTreatmentReports. It travels as a Parcel, with the date stored as epoch
 * milliseconds.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserMetadata implements Parcelable {
    @Expose
    @SerializedName("country_id")
    private final String countryId;

    @Expose
    @SerializedName("currency_id")
    private final String currencyId;

    @Expose
    @SerializedName("lastTypeaheadSelection")
    private final LastAddressSearch lastAddressSearch;

    @Expose
    @SerializedName("lastSearchPostcode")
    private final String lastSearchPostcode;

    /**
     * The public constructor never sets this field, so it stays null unless Gson or a Parcel fills
     * it, and User.hasBooked then returns false.
     */
    @Expose
    @SerializedName("stats")
    private Stats stats;

    @Expose
    @SerializedName("acceptedTherapistNotesStorageAt")
    private final Date acceptedTherapistNotesStorageAt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is country, currency, last search, postcode, stats, then date; the Parcel constructor
        // reads them in this order.
        dest.writeString(countryId);
        dest.writeString(currencyId);
        dest.writeParcelable(lastAddressSearch, 0);
        dest.writeString(lastSearchPostcode);
        // Stats is nested with the caller's flags, while lastAddressSearch uses 0.
        dest.writeParcelable(stats, flags);
        // A date at exactly epoch zero is written the same way as a missing date, so new Date(0)
        // reads back as null.
        dest.writeLong(acceptedTherapistNotesStorageAt == null ? 0 : acceptedTherapistNotesStorageAt.getTime());
    }

    /**
     * Leaves stats null, so a user built on this metadata reports no bookings.
     */
    public UserMetadata(String countryId, String currencyId, LastAddressSearch lastAddressSearch, String lastSearchPostcode, Date acceptedTherapistNotesStorageAt) {
        this.countryId = countryId;
        this.currencyId = currencyId;
        this.lastAddressSearch = lastAddressSearch;
        this.lastSearchPostcode = lastSearchPostcode;
        this.acceptedTherapistNotesStorageAt = acceptedTherapistNotesStorageAt;
    }

    private UserMetadata(Parcel in) {
        countryId = in.readString();
        currencyId = in.readString();
        lastAddressSearch = in.readParcelable(LastAddressSearch.class.getClassLoader());
        lastSearchPostcode = in.readString();
        stats = in.readParcelable(Stats.class.getClassLoader());
        // 0 is written for a missing date
        final long acceptedAt = in.readLong();
        // For example, 0 gives null and 1000 gives a Date one second after the epoch.
        acceptedTherapistNotesStorageAt = acceptedAt != 0 ? new Date(acceptedAt) : null;
    }

    /**
     * Package-private, so that User can read it for hasBooked.
     */
    Stats getStats() {
        return stats;
    }

    Date getAcceptedTherapistNotesStorageAt() {
        return acceptedTherapistNotesStorageAt;
    }

    public static final Parcelable.Creator<UserMetadata> CREATOR = new Parcelable.Creator<UserMetadata>() {
        public UserMetadata createFromParcel(Parcel in) {
            return new UserMetadata(in);
        }

        public UserMetadata[] newArray(int size) {
            return new UserMetadata[size];
        }
    };

    /**
     * Holds the user's booking count as Gson maps it from JSON; User.hasBooked tests it for a
     * value above zero.
     */
    public static class Stats implements Parcelable {
        @Expose
        @SerializedName("totalBookings")
        private final int totalBookings;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalBookings);
        }

        /**
         * Reads back the single int that writeToParcel writes.
         */
        private Stats(Parcel in) {
            totalBookings = in.readInt();
        }

        int getTotalBookings() {
            return totalBookings;
        }

        public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
            public Stats createFromParcel(Parcel in) {
                return new Stats(in);
            }

            public Stats[] newArray(int size) {
                return new Stats[size];
            }
        };
    }
}
