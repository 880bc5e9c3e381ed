/*
 * One search criterion sent as JSON, pairing a speciality, a duration and a worker by id.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchMatrixItem {

    @Expose
    @SerializedName("speciality")
    private final Long specialityId;

    @Expose
    @SerializedName("duration_id")
    private final Long durationId;

    @Expose
    @SerializedName("worker_id")
    private final Long therapistId;

    /**
     * The ids are boxed Longs, so any of them may be passed as null.
     */
    public SearchMatrixItem(Long specialityId, Long durationId, Long therapistId) {
        this.specialityId = specialityId;
        this.durationId = durationId;
        this.therapistId = therapistId;
    }
}
