/*
 * Describes a therapist search over a time range for one category. It holds the location, a
 * one-item category array, a start and end range in Unix seconds with a timezone, a tracking
 * label, and an optional name and sort. The nested range, tracking and sort types are reused by
 * SearchTherapistsForTimeRequest. The filter config has no Expose, so Gson's field writing skips
 * it; the DataUtils adapter reads it through getTherapistsFiltersConfig and adds each selected
 * filter as a top-level property.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.TherapistsSortConfig;

import java.util.Date;

public class SearchTherapistsForPeriodRequest implements SearchTherapistsRequest {

	@Expose
	@SerializedName("location")
	private final Location location;

	@Expose
	@SerializedName("hasCategories")
	private final String[] hasCategories;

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

	private final TherapistsFiltersConfig therapistsFiltersConfig;

	public SearchTherapistsForPeriodRequest(Location location, String categoryCode, Date start, Date end, String timezone, String interaction, String nameFilter, TherapistsFiltersConfig therapistsFiltersConfig) {
		this.location = location;
		// hasCategories is written as a JSON array, so the single code is wrapped in a one-element
		// array.
		hasCategories = new String[]{ categoryCode };
		range = new SearchTherapistsRange(start, end, timezone);
		tracking = new SearchTherapistsTracking(interaction);
		this.therapistsFiltersConfig = therapistsFiltersConfig;

		// A null or empty name leaves the field null, so the "name" key is left out rather than
		// sent as an empty string.
		if (nameFilter != null && !nameFilter.isEmpty())
			this.nameFilter = nameFilter;

		if (therapistsFiltersConfig != null) {
			TherapistsSortConfig therapistsSortConfig = therapistsFiltersConfig.getTherapistsSortConfig();
			// sort is set only when a sort option is selected; otherwise it stays null and is not
			// written.
			if (therapistsSortConfig != null && therapistsSortConfig.getSelectedOption() != null)
				sort = therapistsSortConfig.getSelectedOption().toSearchTherapistsSortArray();
		}
	}

	/**
	 * The "range" object: start and optional end in Unix seconds, plus a timezone name.
	 */
	static class SearchTherapistsRange {

		@Expose
		@SerializedName("start")
		private final Long startUnix;

		@Expose
		@SerializedName("end")
		private Long endUnix;

		@Expose
		@SerializedName("timezone")
		private final String timezone;

		SearchTherapistsRange(Date start, Date end, String timezone) {
			// start must not be null, or this throws. Milliseconds become seconds by integer
			// division.
			startUnix = start.getTime() / 1000L;
			// end is optional; when it is null, endUnix stays null and the "end" key is left out.
			if (end != null)
				endUnix = end.getTime() / 1000L;
			this.timezone = timezone;
		}
	}

	/**
	 * The "tracking" object that carries the interaction label.
	 */
	static class SearchTherapistsTracking {

		@Expose
		@SerializedName("interaction")
		private final String interaction;

		SearchTherapistsTracking(String interaction) {
			this.interaction = interaction;
		}
	}

	/**
	 * Public, unlike the other nested types, so it can be built outside this package.
	 */
	public static class SearchTherapistsSort {

		@Expose
		@SerializedName("name")
		private final String name;

		@Expose
		@SerializedName("type")
		private final String type;

		public SearchTherapistsSort(String name, String type) {
			this.name = name;
			this.type = type;
		}
	}

	/**
	 * Gives the DataUtils adapter the filters, which are not written as fields.
	 */
	@Override
	public TherapistsFiltersConfig getTherapistsFiltersConfig() {
		return therapistsFiltersConfig;
	}
}
