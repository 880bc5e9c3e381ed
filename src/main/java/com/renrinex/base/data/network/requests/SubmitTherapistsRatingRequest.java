/*
 * Converts TherapistRating models into the "ratings" array, with one Rating per input, kept in
 * input order. Each entry carries the item id, the score, and one comment string built from the
 * selected issue keys followed by the free-text comments.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.RatingIssue;
import com.renrinex.base.models.TherapistRating;

import java.util.ArrayList;
import java.util.List;

public class SubmitTherapistsRatingRequest {
    @Expose @SerializedName("ratings") private final List<Rating> ratings;

    public SubmitTherapistsRatingRequest(List<TherapistRating> ratings) {
        this.ratings = new ArrayList<>();
        for(TherapistRating therapistRating : ratings) {
            this.ratings.add(new Rating(therapistRating));
        }
    }

    private static class Rating {
        @Expose @SerializedName("item_id") private final long itemId;
        @Expose @SerializedName("rating") private final int rating;
        @Expose @SerializedName("ratingComments") private final String ratingComments;

        Rating(TherapistRating rating) {
            itemId = rating.getItemId();
            this.rating = rating.getRating();
            StringBuilder sb = new StringBuilder();
            // Issue keys are appended with no separator, so the keys "A" and "B" followed by the
            // comment "ok" become "ABok".
            for(RatingIssue ratingIssue : rating.getRatingIssues()) {
                sb.append(ratingIssue.getKey());
            }
            // If getComments returns null, StringBuilder appends the text "null".
            this.ratingComments = sb.append(rating.getComments()).toString();
        }
    }
}
