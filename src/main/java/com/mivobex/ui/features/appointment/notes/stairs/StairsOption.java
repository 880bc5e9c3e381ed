/*
 * Lists the stair access choices, each pairing a stored value string with a label string resource,
 * and can be parceled. fromValue maps a stored value back to its constant, while parceling uses
 * the constant name rather than the value.
 */
package com.mivobex.ui.features.appointment.notes.stairs;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources3.StringResources;

public enum StairsOption implements Parcelable {
    GROUND("ground", StringResources.stairsGround),
    ELEVATOR("elevator", StringResources.stairsElevator),
    ONE_FLOOR("1", StringResources.stairsOneFloor),
    TWO_FLOORS("2", StringResources.stairsTwoFloors),
    THREE_FLOORS("3", StringResources.stairsThreeFloors),
    FOUR_FLOORS("4", StringResources.stairsFourFloors),
    MORE_THAN_FOUR_FLOORS("5+", StringResources.stairsMoreThanFourFloors);

    private final String value;
    private final int labelResId;

    StairsOption(String value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Linear scan by value: "2" gives TWO_FLOORS, but "5" gives null because the last option's
     * value is "5+"; null or unmatched input returns null.
     */
    public static StairsOption fromValue(String value) {
        for (StairsOption option : values()) {
            if (option.getValue().equals(value)) {
                return option;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public int getLabelResId() {
        return labelResId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the constant name, e.g. "TWO_FLOORS" rather than "2". If a constant is renamed,
        // parcels written under the old name fail in valueOf with IllegalArgumentException.
        dest.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StairsOption> CREATOR = new Creator<StairsOption>() {
        @Override
        public StairsOption createFromParcel(final Parcel source) {
            return StairsOption.valueOf(source.readString());
        }

        @Override
        public StairsOption[] newArray(final int size) {
            return new StairsOption[size];
        }
    };
}
