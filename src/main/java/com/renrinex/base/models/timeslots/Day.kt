/*
 * Holds one calendar day read from JSON by Gson, with selection and availability flags and date
 * text already formatted for display. The @Expose marks let a Gson instance that excludes unmarked
 * fields still read every property.
 */
package com.renrinex.base.models.timeslots

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All the date text arrives as finished strings, so nothing here parses or formats dates.
 */
data class Day(

    @SerializedName("isSelected")
    @Expose
    val isSelected: Boolean,

    @SerializedName("isAvailable")
    @Expose
    val isAvailable: Boolean,

    @SerializedName("localisedDate")
    @Expose
    val localisedDate: String,

    @SerializedName("localisedDayNameShort")
    @Expose
    val localisedDayNameShort: String,

    @SerializedName("localisedDayOfMonth")
    @Expose
    val localisedDayOfMonth: String,

    @SerializedName("localisedDateString")
    @Expose
    val localisedDateString: String,

    @SerializedName("localisedMonthName")
    @Expose
    val localisedMonthName: String,
)
