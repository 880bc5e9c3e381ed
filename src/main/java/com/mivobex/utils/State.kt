package com.mivobex.utils

/**
 * One request as a screen observes it: Idle once it is sent (Loading where a screen tells the two
 * apart), then Success with its data, or Failure with the server's error code or a string resource.
 */
sealed class State<out T> {
    object Idle : State<Nothing>()
    object Loading : State<Nothing>()
    data class Success<out T>(val data: T) : State<T>()
    data class Failure(val errorCode: String? = null, val errorRes: Int? = null) : State<Nothing>()
}
