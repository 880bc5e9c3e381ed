/*
 * Request body with group, country and service ids and a date, all as strings. The groupId
 * property is sent under the JSON key categoryGroup_id.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetClassSlotsRequest(
        @Expose
        @SerializedName("categoryGroup_id")
        val groupId: String,

        @Expose
        @SerializedName("country_id")
        val countryId: String,

        @Expose
        @SerializedName("service_id")
        val serviceId: String,


        @Expose
        @SerializedName("date")
        val date: String
)
