/*
 * Describes the sort choices for the therapist filter screen: a heading, a default label and a
 * list of options, with the user's pick held in the mutable selectedSortOption. Through
 * ITherapistFilter it provides the screen title, the options and the current selection. Parcelling
 * writes and reads the heading, default label, options and selection in the same order, so a
 * selection survives the round trip.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TherapistsSortConfig implements Parcelable, ITherapistFilter {

    @Expose
    @SerializedName("sortByText")
    private final String sortByText;
    @Expose
    @SerializedName("defaultLabel")
    private final String defaultLabel;
    @Expose
    @SerializedName("options")
    private final List<TherapistsSortOption> therapistsSortOptions;
    /**
     * Not mapped from JSON; it is set only by setSelectedSortOption or the parcel, and null means
     * nothing has been picked yet.
     */
    private TherapistsSortOption selectedSortOption;

    public static final Parcelable.Creator<TherapistsSortConfig> CREATOR = new Parcelable.Creator<TherapistsSortConfig>() {
        @Override
        public TherapistsSortConfig createFromParcel(Parcel source) {
            return new TherapistsSortConfig(source);
        }

        @Override
        public TherapistsSortConfig[] newArray(int size) {
            return new TherapistsSortConfig[size];
        }
    };

    @Override
    public TherapistsSortOption getSelectedOption() {
        return selectedSortOption;
    }

    public String getSelectedOptionLabel() {
        // With no selection this falls back to defaultLabel; once an option is picked, that
        // option's own label is shown instead.
        return selectedSortOption != null ? selectedSortOption.getLabel() : defaultLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortByText);
        dest.writeString(defaultLabel);
        dest.writeTypedList(therapistsSortOptions);
        // The selection is written as a nested parcelable, so a null selection is restored as
        // null.
        dest.writeParcelable(selectedSortOption, 0);
    }

    private TherapistsSortConfig(Parcel source) {
        sortByText = source.readString();
        defaultLabel = source.readString();
        therapistsSortOptions = source.createTypedArrayList(TherapistsSortOption.CREATOR);
        selectedSortOption = source.readParcelable(TherapistsSortOption.class.getClassLoader());
    }

    @Override
    public String getFilterScreenTitle() {
        return sortByText;
    }

    @Override
    public List<TherapistsSortOption> getOptions() {
        return therapistsSortOptions;
    }

    /**
     * Passing null returns the config to its unselected state, where getSelectedOptionLabel shows
     * defaultLabel again.
     */
    public void setSelectedSortOption(TherapistsSortOption option) {
        selectedSortOption = option;
    }
}
