/*
 * Holds the colour strings of an app theme, filled from JSON by Gson through the serialized names
 * and passed between Android components as a Parcelable, with Serializable as a second route. The
 * private parcel constructor reads the six strings in exactly the order writeToParcel writes them,
 * so the two methods must always change together.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Theme implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("primaryColor")
    private final String primaryColor;
    @Expose
    @SerializedName("secondaryColor")
    private final String secondaryColor;
    @Expose
    @SerializedName("timepickerBackgroundColor")
    private final String timepickerBackgroundColor;
    @Expose
    @SerializedName("timepickerSelectedColor")
    private final String timepickerSelectedColor;
    @Expose
    @SerializedName("timepickerUnselectedColor")
    private final String timepickerUnselectedColor;

    /**
     * Android calls this to rebuild a Theme from a parcel; createFromParcel hands the whole parcel
     * to the private constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    /**
     * Reads id, primary, secondary, then the time-picker selected, unselected and background
     * colours, which is not declaration order. A new field must go at the same position here and
     * in writeToParcel, or every later string shifts into the wrong field.
     */
    private Theme(Parcel source) {
        id = source.readString();
        primaryColor = source.readString();
        secondaryColor = source.readString();
        timepickerSelectedColor = source.readString();
        timepickerUnselectedColor = source.readString();
        timepickerBackgroundColor = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored and every value is a String; a null colour is written as a null string and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(primaryColor);
        dest.writeString(secondaryColor);
        dest.writeString(timepickerSelectedColor);
        dest.writeString(timepickerUnselectedColor);
        dest.writeString(timepickerBackgroundColor);
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getTimepickerBackgroundColor() {
        return timepickerBackgroundColor;
    }

    public String getTimepickerSelectedColor() {
        return timepickerSelectedColor;
    }

    public String getTimepickerUnselectedColor() {
        return timepickerUnselectedColor;
    }

}
