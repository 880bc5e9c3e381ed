/*
 * Fetches the city list through ApiService, runs each response through
 * ApiErrorHandler.handleResponse, then casts ResponseParser.parse's result to GetCitiesResponse
 * and returns its untyped cities list.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.GetCitiesResponse
import retrofit2.Response
import app.startup.ResponseParser

class CitiesInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchCities() =
        apiService.getCities().map {
            parseCities(it)
        }

    private fun parseCities(response: Response<*>): List<*> {
        apiErrorHandler.handleResponse(response)
        return (ResponseParser.parse(response) as GetCitiesResponse).cities
    }
}
