/*
 * Payload that carries the isCancelled flag for a booking update.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateBookingCancelData(
    @Expose
    @SerializedName("isCancelled")
    val isCancelled: Boolean
)
