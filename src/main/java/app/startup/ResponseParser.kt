package app.startup

import retrofit2.Response

/**
 * Reads what the interactors' ApiErrorHandler checked: a response's body; and from the throwable
 * it raises for a failed call, the HTTP status (its message) and the backend's error code (its
 * cause's message, from AppPlugin.parseErrorCode).
 */
object ResponseParser {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> parse(response: Response<*>): T = response.body() as T

    @JvmStatic
    fun parseBody(response: Response<*>): Any? = response.body()

    @JvmStatic
    fun parse(error: Throwable): String = parseErrorCode(error)

    @JvmStatic
    fun parseErrorCode(error: Throwable): String = error.cause?.message ?: ""

    @JvmStatic
    fun parseError(error: Throwable): String = parseErrorCode(error)

    @JvmStatic
    fun parseStatusCode(error: Throwable): Int = error.message?.toIntOrNull() ?: 0
}
