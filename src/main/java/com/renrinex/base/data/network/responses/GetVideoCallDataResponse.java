/*
 * Gson response wrapper mapping the JSON key "call" to a Call object, which is null when the key
 * is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Call;

public class GetVideoCallDataResponse extends BaseResponse {

    @Expose
    @SerializedName("call")
    private Call call;

    public Call getCall() {
        return call;
    }
}
