/*
 * Lists the three ways ratings can be sorted, each pairing a sort key string with a string
 * resource id for its label, and makes the constants Parcelable by writing only the constant name
 * and restoring it through valueOf.
 */
package com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources3.StringResources;

/**
 * Sorting order for therapist ratings, holding its sort key and label.
 */
public enum  TherapistRatingsSortingOrder implements Parcelable {
    MOST_RECENT("createdAt-", StringResources.SORT_MOST_RECENT),
    /**
     * MOST_POSITIVE and MOST_CRITICAL share the rating field and differ only by the trailing
     * minus.
     */
    MOST_POSITIVE("rating-", StringResources.SORT_MOST_POSITIVE),
    MOST_CRITICAL("rating", StringResources.SORT_MOST_CRITICAL);

    private final String sortKey;
    private final int labelRes;

    TherapistRatingsSortingOrder(String sortKey, int labelRes) {
        this.sortKey = sortKey;
        this.labelRes = labelRes;
    }

    public String getSortKey() {
        return sortKey;
    }

    public int getLabelRes() {
        return labelRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<TherapistRatingsSortingOrder> CREATOR = new Creator<TherapistRatingsSortingOrder>() {
        @Override
        public TherapistRatingsSortingOrder createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException when the name read from the parcel matches
            // no constant.
            return TherapistRatingsSortingOrder.valueOf(source.readString());
        }

        @Override
        public TherapistRatingsSortingOrder[] newArray(int size) {
            return new TherapistRatingsSortingOrder[size];
        }
    };
}
