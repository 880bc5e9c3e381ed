/*
 * Holds the title and subtitle of an error sent with a basket. Gson fills both from JSON, and
 * Basket treats any non-null instance as making the basket invalid. Over a Parcel both strings
 * travel title first, then subtitle.
 */
package com.renrinex.base.models.basket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasketError implements Parcelable, Serializable {
    @SerializedName("title")
    @Expose
    private final String title;
    @SerializedName("subtitle")
    @Expose
    private final String subtitle;

    public static final Parcelable.Creator<BasketError> CREATOR = new Parcelable.Creator<BasketError>() {
        @Override
        public BasketError createFromParcel(Parcel in) {
            return new BasketError(in);
        }

        @Override
        public BasketError[] newArray(int size) {
            return new BasketError[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, title then subtitle.
     */
    private BasketError(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
