/*
 * JSON body for order pricing that nests the order's booking fields, flattened by
 * SubmitBookingData, under "data".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;

public class GetOrderPricingRequest {

	@Expose
	@SerializedName("data")
	private final SubmitBookingData data;

	public GetOrderPricingRequest(Order order) {
		this.data = new SubmitBookingData(order);
	}
}
