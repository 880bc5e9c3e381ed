package video.call

/**
 * A participant the backend expects on a video call (GET video-calls/{id}/participants), with the
 * identities its connections use at the media provider.
 */
data class ExpectedVideoCallParticipant(
    val id: String,
    val isHost: Boolean,
    val userId: String,
    val hasEverJoinedCall: Boolean,
    val isOnCall: Boolean,
    val name: String,
    val connectionsIdentifiers: List<String>
)
