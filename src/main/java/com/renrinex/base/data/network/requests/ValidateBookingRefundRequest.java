/*
 * Requests a refund check on an order. The order goes under "data", and a RefundInfo built from
 * the chosen refund type's key goes under "refundInfo".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.RefundInfo;
import com.renrinex.base.models.RefundType;

public class ValidateBookingRefundRequest {
    @Expose @SerializedName("data") private final Order order;
    @Expose @SerializedName("refundInfo") private final RefundInfo refundInfo;

    public ValidateBookingRefundRequest(Order order, RefundType refundType) {
        this.order = order;
        // A null refund type throws a NullPointerException here.
        this.refundInfo = new RefundInfo(refundType.getKey());
    }
}
