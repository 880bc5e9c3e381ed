/*
 * Gson response wrapper that maps the JSON key "worker" to one Therapist, returned by getTherapist
 * and null when absent.
 */
package com.renrinex.base.data.network.responses.therapists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.Therapist;

public class GetTherapistResponse extends BaseResponse {

    @Expose
    @SerializedName("worker")
    private Therapist therapist;

    public Therapist getTherapist() {
        return therapist;
    }
}
