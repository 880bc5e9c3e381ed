/*
 * Maps a chat type string to its constant; null or any unmatched string gives UNKNOWN.
 */
package app.call

enum class ChatType(val value: String) {
    ONE_TO_ONE("1-1"),
    GROUP("group"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(type: String?): ChatType {
            for (chatType in values()) {
                if (chatType.value == type) {
                    return chatType
                }
            }
            return UNKNOWN
        }
    }
}
