/*
 * Fetches the address list. Each response must pass apiErrorHandler's success and non-null-body
 * checks before it is parsed as GetAddressesResponse, and its addresses list is returned.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.GetAddressesResponse
import retrofit2.Response
import app.startup.ResponseParser

class AddressesInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
){

    fun fetchAddresses() =
        apiService.getAddresses()
            .map { it.extractAddresses() }

    private fun Response<*>.extractAddresses(): List<*> {
        apiErrorHandler.handleResponse(this)

        val response: GetAddressesResponse = ResponseParser.parse(this)
        return response.addresses
    }
}
