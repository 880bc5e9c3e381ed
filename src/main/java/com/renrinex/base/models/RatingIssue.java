/*
 * Lists the areas a rating issue can concern, each with a capitalised key, and parcels a constant
 * by its Java name.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public enum RatingIssue  implements Parcelable {

    SERVICE("Service"),
    TREATMENT ("Treatments"),
    TIMING("Timing"),
    CONTACT("Contact"),
    EQUIPMENT("Equipment");

    private final String key;

    RatingIssue(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the constant's name rather than its key, so TREATMENT travels as "TREATMENT", not
        // "Treatments"; valueOf on read throws for a name with no constant.
        out.writeString(name());
    }

    public static final Parcelable.Creator<RatingIssue> CREATOR = new Parcelable.Creator<RatingIssue>() {
        public RatingIssue createFromParcel(Parcel in) {
            String key = in.readString();
            return RatingIssue.valueOf(key);
        }

        public RatingIssue[] newArray(int size) {
            return new RatingIssue[size];
        }
    };
    // endregion
}
