/*
 * Represents one sort choice: a display label plus an optional field name and type, mapped from
 * JSON by Gson and passed as a Parcelable. toSearchTherapistsSortArray turns it into the sort
 * array of a therapist search request, and isDefaultValue marks the option that sets no sort.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest;

public class TherapistsSortOption implements Parcelable, ITherapistsFilterOption {

    @Expose
    @SerializedName("label")
    private final String label;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("type")
    private final String type;

    public static final Parcelable.Creator<TherapistsSortOption> CREATOR = new Parcelable.Creator<TherapistsSortOption>() {
        @Override
        public TherapistsSortOption createFromParcel(Parcel source) {
            return new TherapistsSortOption(source);
        }

        @Override
        public TherapistsSortOption[] newArray(int size) {
            return new TherapistsSortOption[size];
        }
    };

    /**
     * Chosen by which values are null: when name and type are both null the result is an empty
     * array, meaning no sort. When name is set and type is null it is one sort of (name, null);
     * any other case, including name null with type set, gives one sort of (name, type). For
     * example, name "price" and type "desc" yield a single sort ("price", "desc").
     */
    public SearchTherapistsForPeriodRequest.SearchTherapistsSort[] toSearchTherapistsSortArray() {
        return name == null && type == null ? new SearchTherapistsForPeriodRequest.SearchTherapistsSort[0]
                : name != null && type == null
                ? new SearchTherapistsForPeriodRequest.SearchTherapistsSort[]{
                new SearchTherapistsForPeriodRequest.SearchTherapistsSort(name, null)
        }
                : new SearchTherapistsForPeriodRequest.SearchTherapistsSort[]{
                new SearchTherapistsForPeriodRequest.SearchTherapistsSort(name, type)
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Label, name, type is the order the parcel constructor reads back; both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(name);
        dest.writeString(type);
    }

    private TherapistsSortOption(Parcel source) {
        label = source.readString();
        name = source.readString();
        type = source.readString();
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean isDefaultValue() {
        // True in exactly the case where toSearchTherapistsSortArray returns an empty array.
        return name == null && type == null;
    }

}
