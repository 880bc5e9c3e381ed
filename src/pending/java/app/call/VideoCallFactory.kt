package app.call

import android.media.AudioManager
import app.agora.AgoraCallEngine
import video.call.VideoCallSummary
import video.call.media.TwilioVideoSession

object VideoCallFactory {
    @JvmStatic
    fun create(
        videoCallConfig: VideoCallSummary,
        audioManager: AudioManager,
        listener: VideoCallListener
    ): VideoCallSession? {
        // The provider is chosen from the sessionId string. Anything other than "twilio" or
        // "agora" becomes UNKNOWN and yields a null session.
        return when (VideoProvider.fromValue(videoCallConfig.sessionId)) {
            VideoProvider.TWILIO -> TwilioVideoSession(
                audioManager = audioManager,
                therapist = videoCallConfig.therapist,
                listener = listener,
                isActive = videoCallConfig.isActive,
                isPaused = videoCallConfig.isPaused,
            )

            VideoProvider.AGORA -> {
                // Agora uses note as its appIdentifier. When note is null, no session is created.
                val appIdentifier = videoCallConfig.note ?: return null
                AgoraCallEngine(
                    therapist = videoCallConfig.therapist,
                    listener = listener,
                    appIdentifier = appIdentifier,
                    isActive = videoCallConfig.isActive,
                    isPaused = videoCallConfig.isPaused,
                )
            }

            else -> null
        }
    }
}
