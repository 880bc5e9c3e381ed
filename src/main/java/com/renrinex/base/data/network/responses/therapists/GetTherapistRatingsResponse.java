/*
 * Gson response wrapper that reads the JSON "reviews" array into Rating objects and returns that
 * list from getRatings, null when absent.
 */
package com.renrinex.base.data.network.responses.therapists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.Rating;

import java.util.List;

public class GetTherapistRatingsResponse extends BaseResponse {

    @Expose
    @SerializedName("reviews")
    private List<Rating> ratings;

    public List<Rating> getRatings() {
        return ratings;
    }
}
