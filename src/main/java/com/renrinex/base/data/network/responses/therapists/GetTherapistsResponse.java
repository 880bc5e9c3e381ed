/*
 * Reads a therapist search reply whose therapist list may come at the top level under "workers" or
 * nested in a "matrixItem" object, along with optional search nudges.
 */
package com.renrinex.base.data.network.responses.therapists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.SearchNudge;
import com.renrinex.base.models.Therapist;

import java.util.List;

public class GetTherapistsResponse extends BaseResponse {

    @Expose
    @SerializedName("workers")
    private List<Therapist> therapists;

    @Expose
    @SerializedName("matrixItem")
    private MatrixItem matrixItem;

    @Expose
    @SerializedName("nudges")
    private List<SearchNudge> nudges;

    public List<Therapist> getTherapists() {
        // The top-level list wins whenever it is present, even if it is empty. The nested list is
        // used only when the top-level one is null, and with neither list the result is null.
        if (therapists == null) {
            if (matrixItem != null) {
                return matrixItem.therapists;
            } else {
                return null;
            }
        }
        return therapists;
    }

    /**
     * Gets the search nudge suggesting to book for a different time
     *
     * @return the SearchNudge object if available, otherwise null
     */
    public SearchNudge getTimeSearchNudge() {
        if (nudges != null) {
            // Returns the first matching nudge in list order, so later ones of the same kind are
            // ignored.
            for (SearchNudge nudge : nudges) {
                if (nudge.isDifferentTimeType()) {
                    return nudge;
                }
            }
        }
        return null;
    }

    private static class MatrixItem {
        @Expose
        @SerializedName("workers")
        private List<Therapist> therapists;
    }
}
