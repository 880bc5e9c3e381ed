/*
 * Holds one rating received as JSON, with the JSON keys content and specialityName mapped onto
 * comments and treatmentName. It can travel both as a Parcelable and through Java serialisation,
 * and the fixed serialVersionUID keeps the serialised form readable while the fields stay the
 * same.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Rating implements Parcelable, Serializable {

    private static final long serialVersionUID = 2788737187121579610L;

    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("rating")
    private final int rating;

    @Expose
    @SerializedName("content")
    private final String comments;

    @Expose
    @SerializedName("specialityName")
    private final String treatmentName;

    @Expose
    @SerializedName("createdAt")
    private final Date createdAt;

    public String getComments() {
        return comments;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getRating() {
        return rating;
    }

    public String getTreatmentName() {
        return treatmentName;
    }


    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(rating);
        out.writeString(comments);
        out.writeString(treatmentName);
        // Stores the date as epoch milliseconds, so createdAt must be non-null here; the Parcel
        // constructor rebuilds an equal Date from that long.
        out.writeLong(createdAt.getTime());
    }

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    /**
     * Reads id, rating, comments, treatmentName and the timestamp in the order writeToParcel wrote
     * them; any change on one side must be made on the other.
     */
    private Rating(Parcel in) {
        id = in.readString();
        rating = in.readInt();
        comments = in.readString();
        treatmentName = in.readString();
        createdAt = new Date(in.readLong());
    }
    // endregion parcelable
}
