/*
 * Wraps the list of Day items the server returns under the JSON key dates, renamed to days here.
 */
package com.renrinex.base.data.network.responses.timeslots

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.timeslots.Day

data class GetDatesResponse(
    @Expose
    @SerializedName("dates")
    val days: List<Day>
) : BaseResponse()
