/*
 * Builds the app's participant model from a remote call participant. It takes userId, name and
 * host role from a matching expected-participant entry, and it sorts the SDK's network quality
 * levels into four connection-quality buckets used for signalQuality.
 */
package video.call.media

import app.call.ConnectionQuality
import app.call.isTrue
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.RemoteParticipant
import com.renrinex.android.VideoCallTherapist
import com.renrinex.android.models.VideoCallParticipant
import video.call.ExpectedVideoCallParticipant

/**
 * For identity "room-u42" with entries "u4" and "u42", neither equals it and both occur in it, so
 * "u42" wins on length.
 */
fun RemoteParticipant.toVideoCallParticipant(
    therapist: VideoCallTherapist,
    expectedVideoCallParticipants: List<ExpectedVideoCallParticipant> = emptyList(),
    expectedParticipant: ExpectedVideoCallParticipant? = null,
): VideoCallParticipant {
    // An explicit expectedParticipant wins over the list. Otherwise an entry whose userId equals
    // identity matches, else the entry with the longest userId occurring anywhere in identity.
    // With no match, userId and name are null and isTherapist
    // is false.
    val match = expectedParticipant
        ?: expectedVideoCallParticipants.firstOrNull { it.userId == identity }
        ?: expectedVideoCallParticipants
            .filter { identity.contains(it.userId) }
            .maxByOrNull { it.userId.length }

    // The participant counts as muted when it has no audio track or its first one is disabled, and
    // later tracks are not checked. The therapist's image goes only on a match flagged as host.
    return VideoCallParticipant(
        id = identity,
        isTrainer = isTrue(match?.isHost),
        isMuted = remoteAudioTracks.isEmpty() || !remoteAudioTracks[0].isTrackEnabled,
        signalQuality = this.networkQualityLevel.toNetworkQuality(),
        urbanId = match?.userId,
        name = match?.name,
        imageUrl = if (isTrue(match?.isHost)) therapist.imageUrl else null
    )
}

fun NetworkQualityLevel.toNetworkQuality(): ConnectionQuality {
    return when (this) {
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ZERO,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ONE -> {
            ConnectionQuality.BAD
        }

        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_THREE,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FOUR,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FIVE -> {
            ConnectionQuality.GOOD
        }

        // UNKNOWN is grouped with level two as AVERAGE rather than falling to the else branch.
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_TWO,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_UNKNOWN -> {
            ConnectionQuality.AVERAGE
        }

        else -> {
            // Reached only by values not named in the branches above.
            ConnectionQuality.UNKNOWN
        }
    }
}
