/*
 * Adds payment methods, completes 3-D Secure for a newly added one and loads saved methods through
 * ApiService. The last two map the Retrofit Response through check methods that pass it to
 * apiErrorHandler and then parse it with ResponseParser. addPaymentMethod returns the response as
 * received.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.requests.AddNewPaymentMethodRequest
import com.renrinex.base.data.network.requests.Complete3DsForNewPaymentMethodRequest
import com.renrinex.base.data.network.responses.basket.PaymentMethodsResponse
import com.renrinex.base.models.PaymentData
import io.reactivex.Single
import retrofit2.Response

class PaymentMethodsInteractor(private val apiService: ApiService, private val apiErrorHandler: ApiErrorHandler) {

    /**
     * No check method is applied here, so status codes and the body are left to the subscriber of
     * the returned Single.
     */
    fun addPaymentMethod(paymentData: PaymentData, token: String?): Single<Response<Any>> {
        val request = AddNewPaymentMethodRequest(paymentData, token)

        return apiService.addPaymentMethod(request)
    }

    fun completeThreeDsForNewPaymentMethod(chargeId: String): Single<Unit> {
        val request = Complete3DsForNewPaymentMethodRequest(chargeId)

        return apiService.completeNewPaymentMethod3ds(request).map(::checkEmptyResponse)
    }

    fun getPaymentMethods(paymentMethodsPath: String): Single<PaymentMethodsResponse> {
        return apiService.getPaymentMethodsByPath(paymentMethodsPath).map(::checkPaymentMethodsResponse)
    }

    /**
     * The parsed body is discarded, so completeThreeDsForNewPaymentMethod emits Unit.
     */
    private fun checkEmptyResponse(response: Response<*>) {
        apiErrorHandler.handleResponse(response)

        ResponseParser.parseBody(response)
    }

    private fun checkPaymentMethodsResponse(response: Response<*>): PaymentMethodsResponse {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as PaymentMethodsResponse
    }

}
