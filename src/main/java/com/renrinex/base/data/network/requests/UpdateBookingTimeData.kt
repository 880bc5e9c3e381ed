/*
 * Payload that holds the list of ItemTime entries under the items key.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateBookingTimeData(
    @Expose
    @SerializedName("items")
    val items: List<ItemTime>
)
