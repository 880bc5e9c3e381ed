package video.call

import com.renrinex.android.VideoCallTherapist

/**
 * What a video call screen hands to VideoCallFactory: the provider name ("twilio" or "agora"), the
 * therapist, whether the microphone and the camera start on, and Agora's app id.
 */
data class VideoCallSummary(
    val sessionId: String?,
    val therapist: VideoCallTherapist,
    val isActive: Boolean,
    val isPaused: Boolean,
    val note: String?,
)
