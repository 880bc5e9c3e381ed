/*
 * A therapist's arrival estimate as Gson reads it; no field can change after parsing.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A therapist's estimated arrival: position, travel time (seconds) and arrival date.
 */
public class Eta implements Serializable {
    /**
     * An int, unlike the string ids in Location, so a missing key reads as 0.
     */
    @Expose @SerializedName("therapist_id") private int therapistId;
    @Expose @SerializedName("lat") private double lat;
    @Expose @SerializedName("lng") private double lng;
    /**
     * A long, so a missing key gives 0 seconds rather than null.
     */
    @Expose @SerializedName("travelTime") private long travelTime;
    @Expose @SerializedName("date") private Date date;

    public int getTherapistId() {
        return therapistId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public Date getDate() {
        return date;
    }
}
