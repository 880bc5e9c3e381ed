/*
 * Builds a call session for the provider found by matching the summary's sessionId against the
 * VideoProvider values. TWILIO gives a VideoCallManager, and AGORA gives an AgoraCallEngine.
 * UNKNOWN gives null.
 */
package app.call

import android.media.AudioManager
import app.agora.AgoraCallEngine
import video.call.VideoCallSummary
import video.call.media.VideoCallManager

object VideoCallFactory {
    @JvmStatic
    fun create(
        videoCallConfig: VideoCallSummary,
        audioManager: AudioManager,
        listener: VideoCallListener
    ): VideoCallSession? {
        return when (VideoProvider.fromValue(videoCallConfig.sessionId)) {
            VideoProvider.TWILIO -> VideoCallManager(
                audioManager = audioManager,
                therapist = videoCallConfig.therapist,
                listener = listener,
                micEnabled = videoCallConfig.isActive,
                cameraEnabled = videoCallConfig.isPaused,
            )

            VideoProvider.AGORA -> {
                // note supplies the engine's appId; when it is null, create returns null instead
                // of a session.
                val appIdentifier = videoCallConfig.note ?: return null
                AgoraCallEngine(
                    therapist = videoCallConfig.therapist,
                    listener = listener,
                    appId = appIdentifier,
                    audioEnabled = videoCallConfig.isActive,
                    videoEnabled = videoCallConfig.isPaused,
                )
            }

            else -> null
        }
    }
}
