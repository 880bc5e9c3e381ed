/*
 * Gson model pairing a speciality with a duration and a link id, written under snake_case keys.
 */
package com.renrinex.base.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Omitting linkId gives a fresh random UUID string, so two items with equal ids still differ.
 */
data class BasketItem(

        @Expose
        @SerializedName(value = "speciality_id")
        val specialityId: Int,

        @Expose
        @SerializedName(value = "duration_id")
        val durationId: Int,

        @Expose
        @SerializedName(value = "link_id")
        val linkId: String = UUID.randomUUID().toString()

)
