/*
 * JSON body that asks which categories are available for a service area. It copies the basket's
 * items and worker count at construction, next to the service area ID.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.basket.Basket;
import com.renrinex.base.models.basket.BasketItemOld;

import java.util.List;

public class GetAvailableCategoriesRequest {

	@Expose
	@SerializedName("serviceArea_id")
	private final String serviceAreaId;

	@Expose
	@SerializedName("basket")
	private final List<BasketItemOld> basketItems;

	@Expose
	@SerializedName("workerCount")
	private final int workerCount;

	public GetAvailableCategoriesRequest(String serviceAreaId, Basket basket) {
		this.serviceAreaId = serviceAreaId;
		// The basket is read only here; basket must not be null, or the constructor throws.
		basketItems = basket.getBasketItems();
		workerCount = basket.getWorkerCount();
	}
}
