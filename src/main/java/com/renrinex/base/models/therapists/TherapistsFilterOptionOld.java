/*
 * Models one choice inside a therapist filter: a display label plus the string value sent for it.
 * It is filled by Gson from JSON or built from a GenderFilter, and passed between components as a
 * Parcelable.
 */
package com.renrinex.base.models.therapists;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.ITherapistsFilterOption;

public class TherapistsFilterOptionOld implements Parcelable, ITherapistsFilterOption
{
    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private final String value;

    @Override
    public String getLabel()
    {
        return label;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes label then value; the Parcel constructor reads them back in the same order.
        dest.writeString(this.label);
        dest.writeString(this.value);
    }

    /**
     * Maps the gender to the value string: FEMALE gives "0", MALE gives "1", and any other
     * constant gives null, which isDefaultValue then reports as the default. The label is left
     * null here.
     */
    TherapistsFilterOptionOld(GenderFilter gender)
    {
        switch (gender)
        {
            case FEMALE:
                value = String.valueOf(0);
                break;
            case MALE:
                value = String.valueOf(1);
                break;
            default:
                value = null;
        }
    }

    public TherapistsFilterOptionOld(String label, GenderFilter gender)
    {
        this(gender);
        this.label = label;
    }

    private TherapistsFilterOptionOld(Parcel in)
    {
        this.label = in.readString();
        this.value = in.readString();
    }

    public static final Creator<TherapistsFilterOptionOld> CREATOR = new Creator<TherapistsFilterOptionOld>()
    {
        @Override
        public TherapistsFilterOptionOld createFromParcel(Parcel source)
        {
            return new TherapistsFilterOptionOld(source);
        }

        @Override
        public TherapistsFilterOptionOld[] newArray(int size)
        {
            return new TherapistsFilterOptionOld[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean isDefaultValue()
    {
        // True exactly when no value was assigned, as for a GenderFilter other than MALE or
        // FEMALE.
        return value == null;
    }
}
