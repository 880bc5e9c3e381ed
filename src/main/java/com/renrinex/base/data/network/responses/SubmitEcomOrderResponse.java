/*
 * Gson response wrapper that deserializes the JSON "order" object into an EcomOrder, held
 * alongside the fields inherited from BaseResponse.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.EcomOrder;

public class SubmitEcomOrderResponse extends BaseResponse {

    @Expose
    @SerializedName("order")
    private EcomOrder order;

}
