/*
 * Holds the shared Gson instance and small helpers that turn request objects and dates into the
 * wire format. GSON writes only fields marked Expose. It reads and writes Date values as GMT
 * strings through GsonUTCAdapter. It hands the two therapist-search request types to
 * SearchTherapistsRequestAdapter, which serializes the request as usual and then adds one property
 * for each selected filter option. join flattens ID arrays into comma-separated strings, and
 * parseDate tries a short list of formats and returns the first that matches.
 */
package com.renrinex.base.data;

import app.log.AppLogger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsForTimeRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsRequest;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.therapists.TherapistsFilterOld;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DataUtils {

	/**
	 * Lenient mode makes parsing accept loosely formed JSON such as unquoted names. Because fields
	 * without Expose are excluded, the filter config held by the search requests never reaches the
	 * output directly.
	 */
	public static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCAdapter())
	                                                  .registerTypeAdapter(SearchTherapistsForTimeRequest.class, new SearchTherapistsRequestAdapter<SearchTherapistsForTimeRequest>())
	                                                  .registerTypeAdapter(SearchTherapistsForPeriodRequest.class, new SearchTherapistsRequestAdapter<SearchTherapistsForPeriodRequest>())
	                                                  .excludeFieldsWithoutExposeAnnotation()
	                                                  .setLenient()
	                                                  .create();

	/**
	 * Converts Date to and from strings such as 2015-03-16T10:48:24.239Z, always in GMT.
	 */
	private static class GsonUTCAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

		private static final String TAG = GsonUTCAdapter.class.getName();

		// ISO 8601 format
		// example: 2015-03-16T10:48:24.239Z
		private final DateFormat dateFormat;

		GsonUTCAdapter() {
			// The trailing Z is a literal character, not a zone pattern, so the zone is never read
			// from the text; the next line fixes it to GMT. Locale.UK keeps the output independent
			// of the device locale.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
			dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		}

		/**
		 * Synchronized because every call shares this one SimpleDateFormat, and SimpleDateFormat
		 * is not thread-safe.
		 */
		@Override
		public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			try {
				return dateFormat.parse(jsonElement.getAsString());
			}
			catch (ParseException e) {
				AppLogger.logExceptionOnly(TAG, e);
				// Text that does not match the pattern is logged and yields null instead of
				// failing the whole parse, so callers must allow a null Date.
				return null;
			}
		}

		@Override
		public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
			return new JsonPrimitive(dateFormat.format(date));
		}
	}

	/**
	 * Serializer for the search requests whose filter choices are held outside the exposed fields.
	 */
	private static class SearchTherapistsRequestAdapter<T extends SearchTherapistsRequest> implements JsonSerializer<T> {

		@Override
		public synchronized JsonElement serialize(T src, Type type, JsonSerializationContext jsonSerializationContext) {
			// Builds a separate Gson with only the Date adapter. Using GSON here would send the
			// same request type back into this adapter and recurse without end.
			JsonElement json = new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCAdapter()).excludeFieldsWithoutExposeAnnotation().create().toJsonTree(src);
			final TherapistsFiltersConfig therapistsFiltersConfig = src.getTherapistsFiltersConfig();
			if (therapistsFiltersConfig != null && therapistsFiltersConfig.getFilters() != null) {
				for (TherapistsFilterOld filter : src.getTherapistsFiltersConfig().getFilters()) {
					if (filter.getSelectedOption() != null) {
						int intValue;
						try {
							// A value that parses as an integer is written as a JSON number,
							// otherwise as a string: "5" gives 5 and "5km" gives "5km". The filter
							// key becomes the property name, so a key equal to an exposed field's
							// name replaces that field.
							intValue = Integer.parseInt(filter.getSelectedOption().getValue());
							json.getAsJsonObject().addProperty(filter.getKey(), intValue);
						}
						catch (NumberFormatException ignore) {
							json.getAsJsonObject().addProperty(filter.getKey(), filter.getSelectedOption().getValue());
						}
					}
				}
			}

			return json;
		}
	}

	public static String join(long[] items) {
		StringBuilder sb = new StringBuilder();
		for (long item : items) {
			sb.append(item);
			sb.append(",");
		}
		// Drops the trailing comma: {3, 7} builds "3,7," and returns "3,7". For an empty array,
		// Math.max clamps the end index to 0, so the result is "" rather than an index error.
		return sb.substring(0, Math.max(0, sb.length() - 1));
	}

	/**
	 * Parses a date, trying several formats in turn
	 *
	 * @param dateAsString a string representation of a date
	 *
	 * @return a Date matching the passed string or null if not matching any of the formats
	 */
	public static Date parseDate(String dateAsString) {
		// Formats are tried in order and the first that parses wins. For example, "Mar 16,2015"
		// matches the first and "2015-03-16T10:48:24" the second; both are read as GMT.
		List<String> formats = Arrays.asList("MMM dd,yyyy",
		                                     "yyyy-MM-dd'T'HH:mm:ss" // Date format used if it contains time component
		);

		for (String format : formats) {
			// A new formatter for each attempt keeps this method free of shared state, so it needs
			// no locking.
			DateFormat sdf = new SimpleDateFormat(format, Locale.UK);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

			try {
				return sdf.parse(dateAsString);
			}
			catch (ParseException ignore) {
				// ignored
			}
		}
		return null;
	}
}
