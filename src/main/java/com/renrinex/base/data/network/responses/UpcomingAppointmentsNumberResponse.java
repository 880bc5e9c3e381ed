/*
 * Gson response wrapper for the "total" count; a missing key leaves it at zero.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingAppointmentsNumberResponse extends BaseResponse {

    @Expose
    @SerializedName("total")
    private int total;

    public int getTotal() {
        return total;
    }
}
