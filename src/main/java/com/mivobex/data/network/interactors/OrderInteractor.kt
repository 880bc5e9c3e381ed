/*
 * Wraps the order, booking and pre-treatment payment endpoints of ApiService as RxJava Singles.
 * Read calls map the Retrofit Response through a parser that first passes it to ApiErrorHandler
 * and then casts ResponseParser's output to a model or field. Action calls (rebook, book
 * recommendation, pay) pass a second argument of false to the handler and yield Unit. The
 * exception is payOrder, which hands a 402 response back untouched. Exceptions from casts or from
 * the handler reach the subscriber as the Single's error.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.GetOrderStatusResponse
import com.renrinex.base.data.network.responses.GetOrdersResponse
import com.renrinex.base.data.network.responses.SingleBookingResponse
import com.renrinex.base.data.network.responses.basket.ActivePricing
import com.renrinex.base.data.network.responses.booking.GetBookingRecommendationResponse
import com.renrinex.base.data.network.responses.category.GetSpecialityOptionsResponse
import com.renrinex.base.models.AppointmentStatus
import com.renrinex.base.models.Order
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.appointment.AppointmentRebookType
import com.renrinex.base.models.booking.BookingRecommendation
import io.reactivex.Single
import retrofit2.Response

class OrderInteractor constructor(
        private val apiService: ApiService,
        private val apiErrorHandler: ApiErrorHandler
) {

    /**
     * The options are read from a GetSpecialityOptionsResponse, the same type the
     * speciality-options call uses, and are typed loosely as List<*>.
     */
    fun getOrderOptions(orderId: String, serviceId: String): Single<List<*>> {
        return this.apiService.getPreTreatmentExtensions(orderId, serviceId)
                .map { this.parseOptions(it) }
    }

    fun getOrderPricing(orderId: String, serviceId: String, optionId: Int): Single<ActivePricing> {
        return this.apiService.getPreTreatmentPricing(orderId, serviceId, optionId)
                .map { this.parsePricing(it) }
    }

    fun getBookingRecommendation(orderId: String): Single<BookingRecommendation> {
        return this.apiService.getBookingRecommendation(orderId)
                .map { this.parseRecommendation(it) }
    }

    fun getOrders(businessId: Long): Single<GetOrdersResponse> {
        return this.apiService.getLatestOrder(businessId)
                .map { this.parseOrders(it) }
    }

    fun getOrderStatus(orderId: Long): Single<AppointmentStatus> {
        return this.apiService.getOrderEta(orderId)
                .map { this.parseStatus(it) }
    }

    /**
     * With a null addressId the query map stays empty; otherwise it holds only address_id. The
     * rebook type's value chooses the action sent to the service.
     */
    fun rebookAppointment(appointmentId: String, rebookType: AppointmentRebookType, addressId: String? = null) : Single<Unit> {
        val query = HashMap<String, Any>()
        if (addressId != null) {
            query["address_id"] = addressId
        }
        return this.apiService.submitAppointmentAction(appointmentId, rebookType.value, query).map { this.handleRebookError(it) }
    }

    fun bookRecommendation(orderId: String) : Single<Unit> {
        return this.apiService.cloneRecommendationToBasket(orderId).map { this.handleBookRecommendationError(it) }
    }

    fun payOrder(orderId: String,
                 serviceId: String,
                 optionId: Int,
                 paymentMethodId: String?,
                 chargeId: String?,
                 token: PaymentData?): Single<Any> {

        // The three identifying keys are always sent, and the option id goes under duration_id.
        val query = hashMapOf<String, Any>(
                "appointment_id" to orderId,
                "service_id" to serviceId,
                "duration_id" to optionId
        )

        // paymentMethodId takes precedence over token: if both are non-null only paymentMethod_id
        // is added, and if both are null no payment key is added.
        if (paymentMethodId != null) {
            query["paymentMethod_id"] = paymentMethodId
        }
        else if (token != null) {
            query["chargeTokenData"] = token.chargeTokenData
        }

        // A non-null chargeId switches to the 3ds endpoint and adds charge_id. For example,
        // paymentMethodId "pm1" with chargeId "ch1" sends appointment_id, service_id, duration_id,
        // paymentMethod_id and charge_id to submitPreTreatment3ds.
        val request = if (chargeId != null) {
            query["charge_id"] = chargeId
            this.apiService.submitPreTreatment3ds(orderId, serviceId, query)
        }
        else {
            this.apiService.submitPreTreatmentExtensions(orderId, serviceId, query)
        }

        // The result is Unit for responses the handler has processed and the raw Response for a
        // 402, so callers must check which type they received.
        return request.map { this.handleErrorUnlessConflict(it) }
    }

    fun getOrder(orderId: Long) : Single<Order> {
        return this.apiService.getBooking(orderId).map { this.parseOrder(it) }
    }

    // MARK: Response handling

    private fun parseOptions(response: Response<*>): List<*> {
        this.apiErrorHandler.handleResponse(response)
        val response = ResponseParser.parse(response) as GetSpecialityOptionsResponse
        return response.options
    }

    private fun parsePricing(response: Response<*>): ActivePricing {
        this.apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as ActivePricing
    }

    private fun parseRecommendation(response: Response<*>): BookingRecommendation {
        this.apiErrorHandler.handleResponse(response)
        // The !! throws a NullPointerException when the recommendation is absent, and the Single
        // reports it as an error.
        return (ResponseParser.parse(response) as GetBookingRecommendationResponse).recommendation!!
    }

    private fun parseOrders(response: Response<*>): GetOrdersResponse {
        this.apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as GetOrdersResponse
    }

    private fun parseStatus(response: Response<*>): AppointmentStatus {
        this.apiErrorHandler.handleResponse(response)
        val response = ResponseParser.parse(response) as GetOrderStatusResponse
        // The raw status key is turned into the enum through AppointmentStatus.valueFromKey.
        return AppointmentStatus.valueFromKey(response.status)
    }

    private fun handleRebookError(response: Response<*>) {
        this.apiErrorHandler.handleResponse(response, false)
    }

    private fun handleBookRecommendationError(response: Response<*>) {
        this.apiErrorHandler.handleResponse(response, false)
    }

    // A 402 response is passed on as is for the caller to handle
    private fun handleErrorUnlessConflict(response: Response<*>) : Any {
        // Every other code, success included, goes to the handler and then maps to Unit.
        if (response.code() != 402) {
            this.apiErrorHandler.handleResponse(response, false)
            return Unit
        }
        return response
    }

    private fun parseOrder(response: Response<*>) : Order {
        this.apiErrorHandler.handleResponse(response)
        val order = (ResponseParser.parse(response) as SingleBookingResponse).booking
        // isSameSlotSelectable is a field of the wrapper, not of the booking, so it is copied onto
        // the order before the order is returned. The response is parsed a second time to read it.
        order.setIsSameSlotSelectable((ResponseParser.parse(response) as SingleBookingResponse).isSameSlotSelectable)
        return order
    }

}
