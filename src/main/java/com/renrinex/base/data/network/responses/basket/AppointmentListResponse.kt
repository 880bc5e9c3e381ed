/*
 * Carries the list of checkout appointments returned under the JSON key appointments.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppointmentListResponse(
    @Expose
    @SerializedName("appointments")
    val appointments: List<CheckoutAppointment>
)
