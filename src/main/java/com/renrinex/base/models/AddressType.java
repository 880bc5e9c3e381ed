/*
 * Parcelable enum of address kinds, each carrying the lowercase key used in address data.
 * valueFromKey maps a key back to a constant. Parcelling writes the constant's name rather than
 * its key, and CREATOR reads it back with valueOf.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public enum AddressType implements Parcelable {

    HOME("home"),
    CUSTOM("custom");

    public static final Creator<AddressType> CREATOR = new Creator<AddressType>() {
        @Override
        public AddressType createFromParcel(Parcel source) {
            return valueOf(source.readString());
        }

        @Override
        public AddressType[] newArray(int size) {
            return new AddressType[size];
        }
    };

    private final String key;

    AddressType(String key) {
        this.key = key;
    }

    /**
     * Linear search over the constants; an unknown or null key falls back to CUSTOM rather than
     * failing. Example: "home" gives HOME, while "office" gives CUSTOM.
     */
    public static AddressType valueFromKey(String key) {
        for (AddressType addressType : AddressType.values()) {
            if (addressType.getKey().equals(key)) {
                return addressType;
            }
        }
        return CUSTOM;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name(), for example "HOME", because CREATOR restores the constant with valueOf,
        // which matches names and not keys.
        dest.writeString(this.name());
    }

}
