/*
 * Gender filter values that are parcelled by writing the constant's name and restored by looking
 * that name up with valueOf.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public enum GenderFilter implements Parcelable, Serializable {
    ALL, FEMALE, MALE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Parcelable.Creator<GenderFilter> CREATOR = new Parcelable.Creator<GenderFilter>() {
        @Override
        public GenderFilter createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for null, so the parcel must hold a name that writeToParcel wrote.
            return valueOf(source.readString());
        }

        @Override
        public GenderFilter[] newArray(int size) {
            return new GenderFilter[size];
        }
    };
}
