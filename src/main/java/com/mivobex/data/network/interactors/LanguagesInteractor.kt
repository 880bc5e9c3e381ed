package com.mivobex.data.network.interactors

import api.ApiService
import com.renrinex.base.data.network.responses.LanguagesResponse
import retrofit2.Response
import app.startup.ResponseParser

class LanguagesInteractor(
    private val apiService: ApiService,
    private val apiErrorHandler: ApiErrorHandler
) {

    fun fetchLanguages() = apiService.getLanguages()
        .map { it.extractLanguages() }

    private fun Response<*>.extractLanguages(): List<com.renrinex.base.models.Language> {
        // This throws unless response.isSuccessful is true and the body is non-null, so the parser only
        // sees responses that passed both checks.
        apiErrorHandler.handleResponse(this)

        val response: LanguagesResponse = ResponseParser.parse(this)
        return response.languages
    }
}
