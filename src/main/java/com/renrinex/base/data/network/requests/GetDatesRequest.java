/*
 * Query parameters for a dates lookup, built as a plain string map from an order's service area,
 * treatment, option and therapist IDs.
 */
package com.renrinex.base.data.network.requests;

import com.renrinex.base.data.DataUtils;
import com.renrinex.base.models.Order;

import java.util.HashMap;

public class GetDatesRequest extends HashMap<String, String> {

	private static final long serialVersionUID = 1477206981611359323L;

	public GetDatesRequest(Order order) {
		put("serviceArea", order.getServiceAreaId());
		// Each ID list is sent comma-joined, e.g. treatments {3, 7} become "3,7"; an empty list
		// gives "".
		put("speciality_id", DataUtils.join(order.getBasket().getTreatmentIdsArray()));
		put("duration_id", DataUtils.join(order.getBasket().getOptionIdsArray()));
		// The workers key is added only when the basket names therapists.
		if (order.getBasket().hasTherapists()) {
			put("workers", DataUtils.join(order.getBasket().getTherapistIdsArray()));
		}
	}
}
