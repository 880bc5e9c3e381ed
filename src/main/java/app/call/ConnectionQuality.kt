/*
 * Maps an integer quality code to a level: 1 or 2 give GOOD, 3 gives AVERAGE, 0 or 8 give UNKNOWN,
 * and any other code gives BAD.
 */
package app.call

enum class ConnectionQuality {
    BAD,
    AVERAGE,
    GOOD,
    UNKNOWN;

    companion object {
        fun fromCode(code: Int): ConnectionQuality {
            return when (code) {
                1, 2 -> GOOD
                3 -> AVERAGE
                0, 8 -> UNKNOWN
                else -> BAD
            }
        }
    }
}
