package auth

/**
 * Session events raised by the network layer; Unauthorized follows a 401 from the API.
 */
sealed class AuthEvent {
    object Unauthorized : AuthEvent()
}
