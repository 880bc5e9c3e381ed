/*
 * Common view of the therapist-search requests that lets the DataUtils serializer get their filter
 * config.
 */
package com.renrinex.base.data.network.requests;

import com.renrinex.base.models.TherapistsFiltersConfig;

public interface SearchTherapistsRequest {

	TherapistsFiltersConfig getTherapistsFiltersConfig();
}
