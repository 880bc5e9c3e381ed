/*
 * Describes a therapist search at the order's start time. It holds the location built from the
 * order, the basket's therapist-search matrix, a range with only a start in Unix seconds and the
 * order's timezone, a tracking label, and an optional name and sort. It shares the range, tracking
 * and sort types of SearchTherapistsForPeriodRequest. Like that class, it keeps the filter config
 * out of the written fields so the DataUtils adapter can expand it into extra properties.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest.SearchTherapistsRange;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest.SearchTherapistsSort;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest.SearchTherapistsTracking;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.SearchMatrixItem;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.TherapistsSortConfig;

import java.util.List;
import java.util.Map;

public class SearchTherapistsForTimeRequest implements SearchTherapistsRequest {

	@Expose
	@SerializedName("location")
	private final Location location;

	@Expose
	@SerializedName("matrix")
	private final Map<String, List<SearchMatrixItem>> matrix;

	@Expose
	@SerializedName("range")
	private final SearchTherapistsRange range;

	@Expose
	@SerializedName("tracking")
	private final SearchTherapistsTracking tracking;

	@Expose
	@SerializedName("name")
	private String nameFilter;

	@Expose
	@SerializedName("sort")
	private SearchTherapistsSort[] sort;

	/**
	 * Not exposed; the DataUtils adapter reads it back through getTherapistsFiltersConfig.
	 */
	private final TherapistsFiltersConfig therapistsFiltersConfig;

	public SearchTherapistsForTimeRequest(Order order, String interaction, String nameFilter, TherapistsFiltersConfig therapistsFiltersConfig) {
		location = new Location(order);
		// Uses the therapist-search matrix, not the slot matrix that SearchSlotsRequest builds.
		matrix = order.getBasket().buildSearchMatrixForTherapistsSearch();
		// Passing null as end gives a range with only a start, so "end" is left out; a null
		// startsAt on the order throws inside the range constructor.
		range = new SearchTherapistsRange(order.getStartsAt(), null, order.getTimezone());
		tracking = new SearchTherapistsTracking(interaction);
		this.therapistsFiltersConfig = therapistsFiltersConfig;

		// A null or empty name stays null and is not sent.
		if (nameFilter != null && !nameFilter.isEmpty())
			this.nameFilter = nameFilter;

		// Sort is added only when a sort option is selected; otherwise the "sort" key is absent.
		if (therapistsFiltersConfig != null) {
			TherapistsSortConfig therapistsSortConfig = therapistsFiltersConfig.getTherapistsSortConfig();
			if (therapistsSortConfig != null && therapistsSortConfig.getSelectedOption() != null)
				sort = therapistsSortConfig.getSelectedOption().toSearchTherapistsSortArray();
		}
	}

	@Override
	public TherapistsFiltersConfig getTherapistsFiltersConfig() {
		return therapistsFiltersConfig;
	}
}
