/*
 * Holds a therapist's portfolio images and an extra image count, mapped from JSON by Gson and
 * passed as a Parcelable inside Therapist. The parcel constructor reads the image list and then
 * the count, in the order writeToParcel writes them.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TherapistPortfolio implements Parcelable {

    /**
     * Created at declaration so the parcel constructor can fill the final list in place with
     * readTypedList.
     */
    @Expose
    @SerializedName("images")
    private final List<PortfolioImage> images = new ArrayList<>();
    @Expose
    @SerializedName("otherImagesCount")
    private final int otherImagesCount;

    public static final Parcelable.Creator<TherapistPortfolio> CREATOR = new Parcelable.Creator<TherapistPortfolio>() {
        @Override
        public TherapistPortfolio createFromParcel(Parcel source) {
            return new TherapistPortfolio(source);
        }

        @Override
        public TherapistPortfolio[] newArray(int size) {
            return new TherapistPortfolio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as empty, so the reader always finds a valid count and gets a
        // non-null list back.
        dest.writeTypedList(images == null ? new ArrayList<PortfolioImage>() : images);
        dest.writeInt(otherImagesCount);
    }

    private TherapistPortfolio(Parcel source) {
        source.readTypedList(images, PortfolioImage.CREATOR);
        otherImagesCount = source.readInt();
    }

    public List<PortfolioImage> getImages() {
        return images;
    }

    public int getOtherImagesCount() {
        return otherImagesCount;
    }

}
