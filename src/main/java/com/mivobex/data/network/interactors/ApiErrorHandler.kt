package com.mivobex.data.network.interactors

import retrofit2.Response
import app.startup.AppPlugin

class ApiErrorHandler(
    val networkClient: AppPlugin
) {

    fun handleResponse(response: Response<*>, checkBody: Boolean = true) {
        // The message is the value of response.code(), and the parsed error body is kept as the
        // cause.
        if (!response.isSuccessful) {
            val errorBody = networkClient.parseErrorCode(response)
            throw Throwable(
                response.code().toString(),
                Throwable(errorBody)
            )
        }

        // With checkBody = false, a null body is accepted once isSuccessful holds.
        if (checkBody && response.body() == null) {
            throw Throwable(
                response.code().toString(),
                Throwable()
            )
        }
    }

    /**
     * The failed response's error body read as the given type; null when it has none.
     */
    fun <T> resolveResponse(response: Response<*>, type: Class<T>): T? =
        response.errorBody()?.let { networkClient.retrofit.responseBodyConverter<T>(type, arrayOf()).convert(it) }
}
