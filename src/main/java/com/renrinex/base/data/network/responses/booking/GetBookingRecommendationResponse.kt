/*
 * Deserializes the JSON "recommendation" object, which may be absent or null; unlike the category
 * responses, this type does not extend BaseResponse.
 */
package com.renrinex.base.data.network.responses.booking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.booking.BookingRecommendation

data class GetBookingRecommendationResponse(
    @SerializedName("recommendation") @Expose val recommendation: BookingRecommendation?
)
