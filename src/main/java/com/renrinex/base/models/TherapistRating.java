/*
 * Carries a rating submitted for an item: its id, a score, free-text comments and the selected
 * issues. It is built through the public constructor and passed as a Parcelable, and it has no
 * Gson annotations. The parcel constructor reads the issue list first, then id, rating and
 * comments, matching writeToParcel.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TherapistRating implements Parcelable {

    private final long itemId;
    private final int rating;
    private final String comments;
    private final List<RatingIssue> ratingIssues;

    public static final Parcelable.Creator<TherapistRating> CREATOR = new Parcelable.Creator<TherapistRating>() {
        @Override
        public TherapistRating createFromParcel(Parcel source) {
            return new TherapistRating(source);
        }

        @Override
        public TherapistRating[] newArray(int size) {
            return new TherapistRating[size];
        }
    };

    /**
     * Keeps the given list reference as is, with no copy and no null check, so later changes to
     * the caller's list show through getRatingIssues.
     */
    public TherapistRating(long itemId, int rating, String comments, List<RatingIssue> ratingIssues) {
        this.itemId = itemId;
        this.rating = rating;
        this.comments = comments;
        this.ratingIssues = ratingIssues;
    }

    /**
     * The list is created empty and then filled by readTypedList, so an instance rebuilt from a
     * parcel always has a non-null ratingIssues.
     */
    private TherapistRating(Parcel source) {
        ratingIssues = new ArrayList<>();
        source.readTypedList(ratingIssues, RatingIssue.CREATOR);
        itemId = source.readLong();
        rating = source.readInt();
        comments = source.readString();
    }

    public String getComments() {
        return comments;
    }

    public long getItemId() {
        return itemId;
    }

    public int getRating() {
        return rating;
    }

    public List<RatingIssue> getRatingIssues() {
        return ratingIssues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ratingIssues);
        dest.writeLong(itemId);
        dest.writeInt(rating);
        dest.writeString(comments);
    }

}
