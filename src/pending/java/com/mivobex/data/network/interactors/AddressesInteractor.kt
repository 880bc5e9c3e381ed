package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.GetAddressesResponse
import k10.h0_2
import app.startup.ResponseParser

class AddressesInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
){

    fun fetchAddresses() =
        apiService.getAddresses()
            .h { it.extractAddresses() }

    private fun h0_2.extractAddresses(): List<*> {
        // Throws on a failed status or null body before anything is parsed.
        apiErrorHandler.handleResponse(this)

        val response: GetAddressesResponse = ResponseParser.parse(this)
        // Declared as List<*>, so element types are not checked here.
        return response.addresses
    }
}
