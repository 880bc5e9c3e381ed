/*
 * Fetches treatment vouchers for a city id, runs each response through
 * ApiErrorHandler.handleResponse, then casts ResponseParser.parse's result straight to an untyped
 * List, so the parsed body itself must be a list.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import retrofit2.Response
import app.startup.ResponseParser

class TreatmentVouchersInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchTreatmentVouchers(cityId: String) =
        apiService.getTreatmentVouchers(cityId).map {
            parseTreatmentVouchers(it)
        }

    private fun parseTreatmentVouchers(response: Response<*>): List<*> {
        apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as List<*>
    }
}
