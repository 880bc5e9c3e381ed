/*
 * Groups therapist filter groups under a title with an optional sort configuration. Instances are
 * either mapped from JSON or built in code around a single filter, and are passed as a Parcelable.
 * The two public constructors wrap one filter in an immutable singleton list and leave the sort
 * configuration null. writeToParcel and the parcel constructor handle the title, the filters and
 * the sort configuration in that order.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.therapists.TherapistsFilterOld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TherapistsFiltersConfig implements Parcelable {

    @Expose
    @SerializedName("filterTitle")
    private String filterTitle;
    @Expose
    @SerializedName("filterGroups")
    private final List<TherapistsFilterOld> filters;
    @Expose
    @SerializedName("sort")
    private TherapistsSortConfig therapistsSortConfig;

    public static final Parcelable.Creator<TherapistsFiltersConfig> CREATOR = new Parcelable.Creator<TherapistsFiltersConfig>() {
        @Override
        public TherapistsFiltersConfig createFromParcel(Parcel source) {
            return new TherapistsFiltersConfig(source);
        }

        @Override
        public TherapistsFiltersConfig[] newArray(int size) {
            return new TherapistsFiltersConfig[size];
        }
    };

    /**
     * Falls back to a fresh empty list when filters is null, so callers can iterate without a null
     * check; adding to that fallback list does not change this object.
     */
    public List<TherapistsFilterOld> getFilters() {
        return filters == null ? new ArrayList<TherapistsFilterOld>() : filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterTitle);
        dest.writeTypedList(filters);
        dest.writeParcelable(therapistsSortConfig, 0);
    }

    /**
     * The title stays null here, so getFilterTitle returns null for configs built this way.
     */
    public TherapistsFiltersConfig(GenderFilter genderFilter) {
        filters = Collections.singletonList(new TherapistsFilterOld(genderFilter));
    }

    public TherapistsFiltersConfig(String filterTitle, TherapistsFilterOld therapistsFilter) {
        this.filterTitle = filterTitle;
        // The singleton list has a fixed size; trying to add to or remove from the list returned
        // by getFilters throws.
        filters = Collections.singletonList(therapistsFilter);
    }

    private TherapistsFiltersConfig(Parcel source) {
        filterTitle = source.readString();
        // createTypedArrayList builds a new list, or returns null when a null list was written, in
        // which case getFilters falls back to an empty list.
        filters = source.createTypedArrayList(TherapistsFilterOld.CREATOR);
        therapistsSortConfig = source.readParcelable(TherapistsSortConfig.class.getClassLoader());
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public TherapistsSortConfig getTherapistsSortConfig() {
        return therapistsSortConfig;
    }

}
