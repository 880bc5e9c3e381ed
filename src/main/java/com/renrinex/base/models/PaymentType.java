/*
 * Lists the payment kinds, each tied to the key string used in JSON, and parcels a constant by its
 * Java name.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentType implements Parcelable {

    CARD("card"),
    PAYPAL("paypal"),
    GOOGLE_PAY("android-pay"),
    CREDIT("credit"),
    CHARGE("charge"); // indicates that user has passed 3d secure check and paying again

    private final String key;

    PaymentType(String key) {
        this.key = key;
    }

    /**
     * Uses an exact, case-sensitive match on the key, so "android-pay" gives GOOGLE_PAY, but
     * "Android-Pay", null or any unknown key returns CARD instead of failing.
     */
    public static PaymentType valueFromKey(String key) {
        for (PaymentType type : PaymentType.values()) {
            if (type.getKey().equals(key))
                return type;
        }
        return CARD;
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
        // Writes name() rather than the key so that createFromParcel can use valueOf; GOOGLE_PAY
        // travels as "GOOGLE_PAY", and a name with no constant throws on read.
        out.writeString(name());
    }

    public static final Parcelable.Creator<PaymentType> CREATOR = new Parcelable.Creator<PaymentType>() {
        public PaymentType createFromParcel(Parcel in) {
            String key = in.readString();
            return PaymentType.valueOf(key);
        }

        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };
    // endregion
}
