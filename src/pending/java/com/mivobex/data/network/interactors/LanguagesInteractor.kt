package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.LanguagesResponse
import k10.h0_2
import app.startup.ResponseParser

class LanguagesInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchLanguages() = apiService.getLanguages()
        .h { it.extractLanguages() }

    private fun h0_2.extractLanguages(): List<String> {
        // This throws unless response.e() is true and the body is non-null, so the parser only
        // sees responses that passed both checks.
        apiErrorHandler.handleResponse(this)

        val response: LanguagesResponse = ResponseParser.parse(this)
        return response.languages
    }
}
