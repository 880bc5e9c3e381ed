package com.mivobex.data.network.interactors

import k10.h0_2
import app.startup.AppPlugin

class ApiErrorHandler(
    val networkClient: AppPlugin
) {

    fun handleResponse(response: h0_2, checkBody: Boolean = true) {
        // The message is the value of response.b(), and the parsed error body is kept as the
        // cause.
        if (!response.e()) {
            val errorBody = networkClient.parseErrorCode(response)
            throw Throwable(
                response.b().toString(),
                Throwable(errorBody)
            )
        }

        // With checkBody = false, a null body is accepted once e() holds.
        if (checkBody && response.a() == null) {
            throw Throwable(
                response.b().toString(),
                Throwable()
            )
        }
    }
}
