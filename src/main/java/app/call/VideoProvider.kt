/*
 * Lists the video providers and the chat types each one accepts. fromValue compares a string with
 * each value and gives UNKNOWN for null or no match. supportsChatType parses its argument with
 * ChatType.fromValue, so TWILIO and AGORA accept "1-1" and "group" and reject anything else, while
 * UNKNOWN rejects everything.
 */
package app.call

enum class VideoProvider(val value: String) {
    TWILIO("twilio") {
        private val supportedChatTypes = listOf(
            ChatType.GROUP,
            ChatType.ONE_TO_ONE
        )

        override fun supportsChatType(chatType: String?): Boolean {
            return supportedChatTypes.contains(ChatType.fromValue(chatType))
        }
    },
    AGORA("agora") {

        private val supportedChatTypes = listOf(
            ChatType.GROUP,
            ChatType.ONE_TO_ONE
        )

        override fun supportsChatType(chatType: String?): Boolean {
            return supportedChatTypes.contains(ChatType.fromValue(chatType))
        }
    },
    UNKNOWN("unknown") {
        override fun supportsChatType(chatType: String?): Boolean {
            return false
        }
    };

    abstract fun supportsChatType(chatType: String?): Boolean

    companion object {
        fun fromValue(type: String?): VideoProvider {
            for (provider in values()) {
                if (provider.value == type) {
                    return provider
                }
            }
            return UNKNOWN
        }
    }
}
