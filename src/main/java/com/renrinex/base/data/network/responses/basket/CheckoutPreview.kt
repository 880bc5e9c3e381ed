/*
 * Maps one service shown in a checkout preview. The date, speciality name and start-end duration
 * arrive as text already localised by the server, so the app shows them without formatting. The
 * worker's name and image URL are plain strings, and addonsNames holds only the names of the
 * add-ons.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckoutPreview(
    @Expose
    @SerializedName("localisedDate")
    val localisedDate: String,
    @Expose
    @SerializedName("localisedSpecialityName")
    val localisedSpecialityName: String,
    @Expose
    @SerializedName("localisedStartEndDuration")
    val localisedStartEndDuration: String,
    @Expose
    @SerializedName("workerImageUrl")
    val workerImageUrl: String,
    @Expose
    @SerializedName("workerName")
    val workerName: String,
    @Expose
    @SerializedName("addonsNames")
    val addonsNames: List<String>,

    )
