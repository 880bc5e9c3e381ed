/*
 * Holds a treatment id and display name used as a ratings filter, parcelled as a long followed by
 * a string.
 */
package com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.resources3.StringResources;

public class TreatmentFilter implements Parcelable {
    private final long treatmentId;
    private final String name;

    /**
     * The default filter uses id 0 with the localized all-treatments label, and the Context is
     * needed only to resolve that string.
     */
    public static TreatmentFilter createDefault(Context context) {
        return new TreatmentFilter(0L, context.getString(StringResources.ALL_TREATMENTS));
    }

    public long getTreatmentId() {
        return treatmentId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, id then name, must match the read order in the Parcel constructor, or the
        // fields come back swapped or corrupt.
        dest.writeLong(this.treatmentId);
        dest.writeString(this.name);
    }

    public TreatmentFilter(long treatmentId, String name) {
        this.treatmentId = treatmentId;
        this.name = name;
    }

    private TreatmentFilter(Parcel in) {
        this.treatmentId = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<TreatmentFilter> CREATOR = new Creator<TreatmentFilter>() {
        @Override
        public TreatmentFilter createFromParcel(Parcel source) {
            return new TreatmentFilter(source);
        }

        @Override
        public TreatmentFilter[] newArray(int size) {
            return new TreatmentFilter[size];
        }
    };
}
