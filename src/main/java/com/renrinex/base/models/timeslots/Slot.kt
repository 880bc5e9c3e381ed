/*
 * Holds one time slot of a day as read by Gson, with its flags and display text.
 */
package com.renrinex.base.models.timeslots

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both the date-time and the price stay as raw strings, so no parsing happens here.
 */
data class Slot(

    @SerializedName("isSelected")
    @Expose
    val isSelected: Boolean,

    @SerializedName("fullDateTime")
    @Expose
    val fullDateTime: String,

    @SerializedName("localisedTime")
    @Expose
    val localisedTime: String,

    @SerializedName("isAvailable")
    @Expose
    val isAvailable: Boolean,

    @SerializedName("price")
    @Expose
    val price: String,
)
