/*
 * Lists the places a refund can go, each with the key text used in JSON, and parcels a constant by
 * its Java name.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

public enum RefundType implements Parcelable {

    CREDIT("credit"),
    PAYMENT_METHOD("payment-method");

    private final String key;

    RefundType(String key) {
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
        // Writes name() rather than the key, so PAYMENT_METHOD travels as "PAYMENT_METHOD", not
        // "payment-method"; createFromParcel restores it with valueOf.
        out.writeString(name());
    }

    public static final Parcelable.Creator<RefundType> CREATOR = new Parcelable.Creator<RefundType>() {
        public RefundType createFromParcel(Parcel in) {
            String key = in.readString();
            return RefundType.valueOf(key);
        }

        public RefundType[] newArray(int size) {
            return new RefundType[size];
        }
    };
    // endregion
}
