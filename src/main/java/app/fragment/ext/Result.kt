/*
 * States of a load: idle, loading, success carrying data, or failure.
 */
package app.fragment.ext

sealed class Result {
    data class Success(val data: Any) : Result()
    data class Failed(val errorCode: String? = null, val errorRes: Int? = null) : Result()

    object Idle : Result()
    object Loading : Result()
}
