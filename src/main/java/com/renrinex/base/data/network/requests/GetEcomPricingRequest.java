/*
 * JSON body for e-commerce pricing: the products and delivery address wrapped in an EcomOrder
 * under "data".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.EcomProduct;

import java.util.List;

public class GetEcomPricingRequest {

	@Expose
	@SerializedName("data")
	private final EcomOrder ecomOrder;

	/**
	 * Builds the EcomOrder at once, so the body holds whatever the product list and address
	 * contain at this moment.
	 */
	public GetEcomPricingRequest(List<EcomProduct> products, Address address) {
		ecomOrder = new EcomOrder(products, address);
	}
}
