/*
 * Maps a checkout appointment that carries two identifiers: a string id, and a numeric_id read as
 * a Long.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckoutAppointment(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("numeric_id")
    val numericId: Long
)
