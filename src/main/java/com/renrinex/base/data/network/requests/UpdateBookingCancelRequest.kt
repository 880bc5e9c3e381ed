/*
 * Wraps the cancel payload under a top-level data key in the JSON.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateBookingCancelRequest(
    @Expose
    @SerializedName("data")
    val `data`: UpdateBookingCancelData
)
