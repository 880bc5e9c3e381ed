/*
 * Request body that carries only a refund type string, sent under the JSON key refundType.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundInfo {

    @Expose
    @SerializedName("refundType")
    private final String refundType;

    public RefundInfo(String refundType) {
        this.refundType = refundType;
    }
}
