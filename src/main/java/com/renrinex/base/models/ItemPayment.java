/*
 * Immutable record of one payment against an item, filled by Gson or rebuilt from a Parcel. Item
 * sums getTotal over its payments and filters them by getType. All fields are final and there is
 * no public constructor, so instances come only from deserialization or CREATOR.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ItemPayment implements Parcelable, Serializable {

    public static final Parcelable.Creator<ItemPayment> CREATOR = new Parcelable.Creator<ItemPayment>() {
        public ItemPayment createFromParcel(Parcel data) {
            return new ItemPayment(data);
        }

        public ItemPayment[] newArray(int size) {
            return new ItemPayment[size];
        }
    };
    @Expose
    @SerializedName("id")
    private final long id;
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("total")
    private final double total;
    @Expose
    @SerializedName("currency_id")
    private final String currencyId;
    @Expose
    @SerializedName("createdAt")
    private final Date createdAt;

    /**
     * Field order must mirror writeToParcel. A null createdAt was written as 0 and comes back as
     * the epoch Date(0), not null.
     */
    private ItemPayment(Parcel parcel) {
        id = parcel.readLong();
        type = parcel.readString();
        total = parcel.readDouble();
        currencyId = parcel.readString();
        createdAt = new Date(parcel.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(type);
        parcel.writeDouble(total);
        parcel.writeString(currencyId);
        parcel.writeLong(createdAt != null ? createdAt.getTime() : 0);
    }
}
