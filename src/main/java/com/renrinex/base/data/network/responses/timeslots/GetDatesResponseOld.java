/*
 * Gson response model whose dates list is filled from the "dates" JSON key. getAvailableDates
 * hands that list back exactly as deserialized, with no filtering.
 */
package com.renrinex.base.data.network.responses.timeslots;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.timeslots.DayOld;

import java.util.List;

public class GetDatesResponseOld extends BaseResponse {

    @Expose
    @SerializedName("dates")
    private List<DayOld> dates;

    public List<DayOld> getAvailableDates() {
        return dates;
    }

}
