/*
 * Reads a search suggestion from JSON and reaches into the nested response and matrixItem objects
 * for a start time and a list of therapists. Both accessors return null when either nested object
 * is missing, so callers must handle null.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class SearchNudge {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("response")
    private Response response;

    private final static String DIFFERENT_TIME_NUDGE_TYPE = "differentTime";

    public Date getStart() {
        // start arrives in seconds and is scaled to milliseconds in long arithmetic; for example,
        // 90 becomes a Date 90000 ms after the epoch.
        return response != null && response.matrixItem != null
                ? new Date(response.matrixItem.start * 1000) : null;
    }

    public List<Therapist> getTherapists() {
        return response != null && response.matrixItem != null
                ? response.matrixItem.therapists : null;
    }

    public boolean isDifferentTimeType() {
        // Uses a case-sensitive comparison, and a null type gives false.
        return type != null && type.equals(DIFFERENT_TIME_NUDGE_TYPE);
    }

    private static class Response {

        @Expose
        @SerializedName("matrixItem")
        private MatrixItem matrixItem;

        private static class MatrixItem {

            @Expose
            @SerializedName("start")
            private long start;

            @Expose
            @SerializedName("workers")
            private List<Therapist> therapists;
        }
    }
}
