/*
 * Holds an order's status: a list of ETAs, the sections read from "getReadyMessages", and a status
 * string. Each getter returns the parsed value unchanged, or null when its key is missing.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Eta;
import com.renrinex.base.models.GetReadySection;

import java.util.List;

public class GetOrderStatusResponse extends BaseResponse {

    @Expose @SerializedName("etas") private List<Eta> etas;
    @Expose @SerializedName("getReadyMessages") private List<GetReadySection> getReadySections;
    @Expose @SerializedName("status") private String status;

    public List<Eta> getEtas() {
        return etas;
    }

    public List<GetReadySection> getGetReadySections() {
        return getReadySections;
    }

    public String getStatus() {
        return status;
    }
}
