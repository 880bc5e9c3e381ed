package com.mivobex.data.network.interactors

import api.ApiService
import retrofit2.Response
import app.startup.ResponseParser

class CityAreasInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchCityAreas(cityId: String) =
        apiService.getTreatmentVouchers(cityId).map {
            parseCityAreas(it)
        }

    /**
     * The parsed body must itself be a List; any other type throws ClassCastException.
     */
    private fun parseCityAreas(response: Response<*>): List<*> {
        apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as List<*>
    }
}
