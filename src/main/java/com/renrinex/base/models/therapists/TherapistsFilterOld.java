/*
 * Holds one therapist filter as read by Gson from its JSON fields, together with the options the
 * user has picked, and carries both across Android Parcels. The selection lives in
 * selectedOptions. That field has no Gson annotations, so it is never filled from JSON, but it is
 * written to and read from a Parcel. Callers change the selection through resetSelectedOptions,
 * selectAllOptions and selectOption, then read it back as a display label or as a single first
 * option. Both public constructors fix the key to GENDER_FILTER_KEY.
 */
package com.renrinex.base.models.therapists;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.ITherapistFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TherapistsFilterOld implements Parcelable, ITherapistFilter
{
    /**
     * Key value that both public constructors assign; instances built by Gson take theirs from the
     * JSON "key" field instead.
     */
    public static final String GENDER_FILTER_KEY = "isMale";

    @SerializedName("subTitle")
    @Expose
    private String filterScreenTitle;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("defaultLabel")
    @Expose
    private String defaultLabel;

    @SerializedName("key")
    @Expose
    private final String key;

    @SerializedName("isMulti")
    @Expose
    private boolean isMulti;

    @SerializedName("options")
    @Expose
    private final List<TherapistsFilterOptionOld> options;

    /**
     * Current selection; null and empty both mean nothing is picked. Insertion order decides the
     * order of labels in getSelectedOptionLabel.
     */
    private List<TherapistsFilterOptionOld> selectedOptions;

    @Override
    public String getFilterScreenTitle()
    {
        return filterScreenTitle;
    }

    public String getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public List<TherapistsFilterOptionOld> getOptions()
    {
        return options;
    }

    /**
     * Builds the text shown for the selection. It returns defaultLabel when nothing is picked. In
     * multi mode it joins every label with ", ", so options labelled A and B give "A, B".
     * Otherwise it returns only the first label.
     */
    public String getSelectedOptionLabel()
    {
        if (selectedOptions == null || selectedOptions.isEmpty())
        {
            return defaultLabel;
        }

        if (isMulti)
        {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < selectedOptions.size(); i++)
            {
                sb.append(selectedOptions.get(i).getLabel());

                // The separator goes only between items, so a single selected label comes back
                // with no trailing comma.
                if (i < selectedOptions.size() - 1)
                {
                    sb.append(", ");
                }
            }

            return sb.toString();
        }
        else
        {
            // In single mode selectOption always leaves a one-item list, so index 0 is the whole
            // selection.
            return selectedOptions.get(0).getLabel();
        }
    }

    public boolean isMulti()
    {
        return isMulti;
    }

    public void resetSelectedOptions()
    {
        // An empty list rather than null, so a following selectOption in multi mode adds to it
        // instead of replacing it.
        selectedOptions = new ArrayList<>();
    }

    /**
     * selectedOptions becomes a copy of the options list, so a change to one does not show in the
     * other.
     */
    public void selectAllOptions()
    {
        selectedOptions = options == null ? null : new ArrayList<>(options);
    }

    /**
     * In multi mode, passing an option that is already selected removes it. contains and remove go
     * through equals, which TherapistsFilterOptionOld does not override, so the same instance must
     * be passed. In single mode, or while selectedOptions is null, the selection is replaced by a
     * one-item list.
     */
    public void selectOption(TherapistsFilterOptionOld option)
    {
        if (selectedOptions != null && isMulti)
        {
            if (selectedOptions.contains(option))
            {
                selectedOptions.remove(option);
            }
            else
            {
                selectedOptions.add(option);
            }
        }
        else
        {
            selectedOptions = new ArrayList<>(Collections.singletonList(option));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        dest.writeString(this.filterScreenTitle);
        // isMulti travels as one byte, 1 or 0. The write order here must match the read order in
        // the Parcel constructor, field for field.
        dest.writeByte(this.isMulti ? (byte) 1 : (byte) 0);
        dest.writeString(this.key);
        dest.writeString(this.defaultLabel);
        dest.writeTypedList(this.options);
        dest.writeTypedList(this.selectedOptions);
    }

    private TherapistsFilterOld(Parcel in)
    {
        this.name = in.readString();
        this.filterScreenTitle = in.readString();
        // Any non-zero byte reads back as true.
        this.isMulti = in.readByte() != 0;
        this.key = in.readString();
        this.defaultLabel = in.readString();
        this.options = in.createTypedArrayList(TherapistsFilterOptionOld.CREATOR);
        this.selectedOptions = in.createTypedArrayList(TherapistsFilterOptionOld.CREATOR);
    }

    public TherapistsFilterOld(String name, String filterScreenTitle, String defaultLabel, List<TherapistsFilterOptionOld> options)
    {
        // The key is fixed whatever the arguments are. isMulti stays false, so selectOption
        // replaces the selection rather than toggling it.
        this.key = GENDER_FILTER_KEY;
        this.name = name;
        this.filterScreenTitle = filterScreenTitle;
        this.defaultLabel = defaultLabel;
        this.options = options;
        this.selectedOptions = new ArrayList<>();
    }

    public TherapistsFilterOld(GenderFilter gender)
    {
        key = GENDER_FILTER_KEY;
        // Builds a one-option filter whose selection starts as that same option; name, labels and
        // title stay null.
        options = Collections.singletonList(new TherapistsFilterOptionOld(gender));
        selectedOptions = options;
    }

    public static final Creator<TherapistsFilterOld> CREATOR = new Creator<TherapistsFilterOld>()
    {
        @Override
        public TherapistsFilterOld createFromParcel(Parcel source)
        {
            return new TherapistsFilterOld(source);
        }

        @Override
        public TherapistsFilterOld[] newArray(int size)
        {
            return new TherapistsFilterOld[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public TherapistsFilterOptionOld getSelectedOption() {
        // Returns the first picked option, or null when the selection is null or empty.
        return (selectedOptions != null && !selectedOptions.isEmpty()) ? selectedOptions.get(0) : null;
    }
}
