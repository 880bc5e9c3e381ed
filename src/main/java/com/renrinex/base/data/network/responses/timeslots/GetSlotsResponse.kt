/*
 * Pairs the returned list of Slot items with a nested context object, whose one flag tells whether
 * availability can be requested.
 */
package com.renrinex.base.data.network.responses.timeslots

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.timeslots.Slot

data class GetSlotsResponse(
    @Expose
    @SerializedName("slots")
    val slots: List<Slot>,
    @Expose
    @SerializedName("context")
    val context: SlotsContext
) : BaseResponse() {

    /**
     * Read from the JSON object under the key context; it does not extend BaseResponse.
     */
    data class SlotsContext(
        @Expose
        @SerializedName("canRequestAvailability")
        val canRequestAvailability: Boolean
    )
}
