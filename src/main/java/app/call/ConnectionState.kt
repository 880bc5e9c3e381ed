/*
 * Maps an integer state code to a ConnectionState. fromCode only yields CONNECTED, CONNECTING,
 * FAILED_TO_CONNECT or DISCONNECTED, and any unlisted code gives DISCONNECTED.
 */
package app.call

enum class ConnectionState {
    CONNECTED,
    FAILED_TO_CONNECT,
    CONNECTING,
    RECONNECTED,
    DISCONNECTED_WITH_ERROR,
    DISCONNECTED,
    CHANNEL_FULL;

    companion object {
        fun fromCode(code: Int): ConnectionState {
            return when (code) {
                3 -> CONNECTED
                2, 4 -> CONNECTING
                5 -> FAILED_TO_CONNECT
                else -> DISCONNECTED
            }
        }
    }
}
