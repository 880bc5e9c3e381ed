package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The point that a location check found for a search.
 */
public class SearchLocation {
    @Expose @SerializedName("lat") private double lat;
    @Expose @SerializedName("lng") private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
