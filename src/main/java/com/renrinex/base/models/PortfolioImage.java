/*
 * Holds an image's id and URL, filled from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortfolioImage implements Parcelable {

    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("url")
    private final String url;

    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes id first and url second; the Parcel constructor reads them in that order, so both
        // sides must change together.
        out.writeString(id);
        out.writeString(url);
    }

    public static final Parcelable.Creator<PortfolioImage> CREATOR = new Parcelable.Creator<PortfolioImage>() {
        public PortfolioImage createFromParcel(Parcel in) {
            return new PortfolioImage(in);
        }

        public PortfolioImage[] newArray(int size) {
            return new PortfolioImage[size];
        }
    };

    /**
     * The only constructor in the class; every other instance comes from Gson deserialisation.
     */
    private PortfolioImage(Parcel in) {
        id = in.readString();
        url = in.readString();
    }
    // endregion parcelable

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
