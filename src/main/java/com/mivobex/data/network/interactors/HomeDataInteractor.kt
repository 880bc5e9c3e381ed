/*
 * Builds the query map for the home-data request and maps each response through ApiErrorHandler
 * and ResponseParser into a HomeDataResponse.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.HomeDataResponse
import retrofit2.Response
import app.startup.ResponseParser

class HomeDataInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchHomeData(latLng: String, addressId: String?) = run {
        val queryMap = hashMapOf<String, Any>()

        val includes = mutableListOf(
            "suggestions",
            "pastOrders",
            "me",
            "upcomingBookings",
            "referralScheme",
            "marketingMessages"
        )

        // An empty latLng leaves out both the latlng key and the validateAddress include, so the
        // include list stays at its six fixed entries.
        if (latLng.isNotEmpty()) {
            queryMap["latlng"] = latLng
            includes.add("validateAddress")
        }

        queryMap["include"] = includes.joinToString(",")

        // A null addressId omits the address_id key entirely rather than sending an empty value.
        addressId?.let {
            queryMap["address_id"] = it
        }

        return@run apiService.getHomeData(queryMap).map {
            parseHomeData(it)
        }
    }

    private fun parseHomeData(response: Response<*>): HomeDataResponse {
        apiErrorHandler.handleResponse(response)
        return ResponseParser.parse(response) as HomeDataResponse
    }
}
