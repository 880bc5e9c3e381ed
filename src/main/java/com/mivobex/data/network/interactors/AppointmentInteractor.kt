/*
 * Turns ApiService requests for an appointment's dates and slots, and for starting a conversation,
 * into plain values by mapping each response through a private parser. Each parser first hands the
 * raw Retrofit Response to ApiErrorHandler.handleResponse, then passes it to ResponseParser.parse
 * and casts the result to the expected response class before taking a field from it. The class
 * keeps no state of its own beyond the two injected dependencies, so calls do not depend on one
 * another.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.StartConversationResponse
import com.renrinex.base.data.network.responses.timeslots.GetDatesResponse
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponse
import retrofit2.Response
import app.startup.ResponseParser
import java.util.UUID

class AppointmentInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchAppointmentDates(appointmentId: String) =
        apiService.getDates(appointmentId).map {
            parseDays(it)
        }

    /**
     * Each call sends fresh random UUID strings as bookingFlow_id and slotSearch_id, so repeated
     * slot searches for the same appointment never share those values.
     */
    fun fetchAppointmentSlots(appointmentId: String) =
        apiService.getSlots(
            hashMapOf<String, Any>(
                "appointment_id" to appointmentId,
                "bookingFlow_id" to UUID.randomUUID().toString(),
                "slotSearch_id" to UUID.randomUUID().toString()
            )
        ).map {
            parseSlots(it)
        }

    fun startConversation() =
        apiService.initiateAvailabilityRequest().map {
            parseConversationId(it)
        }

    private fun parseDays(response: Response<*>): List<com.renrinex.base.models.timeslots.Day> {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetDatesResponse).days
    }

    private fun parseSlots(response: Response<*>): GetSlotsResponse {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetSlotsResponse).copy(
            slots = (ResponseParser.parse(response) as GetSlotsResponse).slots
        )
    }

    private fun parseConversationId(response: Response<*>): String {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as StartConversationResponse).conversationId
    }
}
