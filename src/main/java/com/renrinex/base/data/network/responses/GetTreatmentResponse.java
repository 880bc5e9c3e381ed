/*
 * Gson response wrapper carrying a packs list and, under the JSON key "speciality", one Treatment;
 * each getter returns its field as read, null when its key is missing.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Pack;
import com.renrinex.base.models.Treatment;

import java.util.List;

public class GetTreatmentResponse extends BaseResponse {

    @Expose
    @SerializedName("packs")
    private List<Pack> packs;

    @Expose
    @SerializedName("speciality")
    private Treatment treatment;


    public List<Pack> getPacks() {
        return packs;
    }

    public Treatment getTreatment() {
        return treatment;
    }
}
