/*
 * Package-private base for purchase replies that adds a Gson-read "nonce" string;
 * SubmitBookingResponse extends it.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class SubmitPurchaseResponse extends BaseResponse {

    @Expose
    @SerializedName("nonce")
    private String nonce;
}
