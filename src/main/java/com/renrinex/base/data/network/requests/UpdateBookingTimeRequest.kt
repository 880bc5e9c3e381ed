/*
 * Wraps the time payload under a top-level data key.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateBookingTimeRequest(
    @Expose
    @SerializedName("data")
    val `data`: UpdateBookingTimeData
)
