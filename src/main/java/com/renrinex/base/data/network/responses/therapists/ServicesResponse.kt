/*
 * Describes one service entry, as listed in GetAvailableTherapistsResponse: a string id plus
 * localised speciality and duration names, all non-null strings.
 */
package com.renrinex.base.data.network.responses.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("localisedSpecialityName")
    val localisedSpecialityName: String,
    @Expose
    @SerializedName("localisedDurationName")
    val localisedDurationName: String,
)
