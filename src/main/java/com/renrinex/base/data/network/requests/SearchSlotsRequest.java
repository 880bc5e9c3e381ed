/*
 * Builds the body for a slot search from an order: its location, the requested day as Unix seconds
 * with the order's timezone, and the basket's slot search matrix. When asked, it also lists the
 * IDs of the order's items that are not cancelled under excludeOrderItem_ids. Otherwise that field
 * stays null and is left out when Gson writes the body.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.SearchMatrixItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SearchSlotsRequest {

	@Expose
	@SerializedName("location")
	private final Location location;

	@Expose
	@SerializedName("date")
	private final CustomDate date;

	@Expose
	@SerializedName("matrix")
	private final Map<String, List<SearchMatrixItem>> matrix;

	@Expose
	@SerializedName("excludeOrderItem_ids")
	private List<Long> ignoreItems;

	public SearchSlotsRequest(Order order, Date date, boolean ignoreItems) {
		location = new Location(order);
		// Milliseconds become whole seconds by integer division, e.g. 1426502904239 gives
		// 1426502904.
		this.date = new CustomDate(date.getTime() / 1000, order.getTimezone());
		matrix = order.getBasket().buildSearchMatrixForSlots();
		// Cancelled items are skipped, so only active items are listed for exclusion.
		if (ignoreItems) {
			this.ignoreItems = new ArrayList<>();
			for (Item item : order.getItems()) {
				if (!item.isCancelled()) {
					this.ignoreItems.add(item.getId());
				}
			}
		}
	}

	/**
	 * Nested "date" object holding the day in Unix seconds and a timezone name.
	 */
	private static class CustomDate {

		@Expose
		@SerializedName("day")
		private final long dayUnix;

		@Expose
		@SerializedName("timezone")
		private final String timezone;

		private CustomDate(long dayUnix, String timezone) {
			this.dayUnix = dayUnix;
			this.timezone = timezone;
		}
	}
}
