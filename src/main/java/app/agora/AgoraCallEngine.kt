/*
 * Adapts the Agora RTC engine to the app's VideoCallSession interface and turns engine callbacks
 * into VideoCallListener events. startSession creates and configures the engine, and join enters a
 * channel. Once the join succeeds, the stored mic and camera flags are applied. Remote users are
 * kept in a map keyed by numeric uid and given names and roles from an expected-participant
 * roster; setParticipants fills in entries that joined before the roster arrived. The view methods
 * bind render surfaces to the local or a remote uid, and destroy releases the engine.
 */
package app.agora

import android.content.Context
import android.view.SurfaceView
import com.renrinex.android.VideoCallTherapist
import com.renrinex.android.models.VideoCallParticipant
import com.renrinex.android.ui.ParticipantView
import com.renrinex.android.ui.SurfaceParticipantView
import app.call.ConnectionQuality
import app.call.ConnectionState
import app.call.VideoCallListener
import app.call.VideoCallSession
import video.call.ExpectedVideoCallParticipant
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * audioEnabled and videoEnabled hold the wanted local state; the toggles flip them, and they are
 * pushed to the engine on join success.
 */
class AgoraCallEngine(
    private val therapist: VideoCallTherapist,
    private val listener: VideoCallListener,
    private val appId: String,
    private var audioEnabled: Boolean,
    private var videoEnabled: Boolean
) : VideoCallSession {

    /**
     * Null until startSession creates the engine and again after destroy; every engine call uses
     * ?., so calls made in those states do nothing.
     */
    private var engine: RtcEngine? = null
    private val encoderConfig = VideoEncoderConfiguration(
        VideoEncoderConfiguration.VD_640x360,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
        VideoEncoderConfiguration.STANDARD_BITRATE,
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
    )

    /**
     * Stored as a string but turned into an Int with toInt in join and the view methods, so a
     * non-numeric uid throws NumberFormatException there.
     */
    private var localUid = "0"
    /**
     * Entries are immutable copies; every update replaces the map value with a copy.
     */
    private val participants = mutableMapOf<Int, VideoCallParticipant>()
    private var expectedParticipants: List<ExpectedVideoCallParticipant> = emptyList()

    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // The flags are applied here, after the join, so toggles made before joining still
            // take effect.
            applyLocalMedia()
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // A participant starts muted with UNKNOWN quality, and gets the therapist's image only
            // when the roster marks them as host.
            val expected = findRosterEntry(uid.toString())
            val participant = VideoCallParticipant(
                id = uid.toString(),
                isTrainer = expected?.isHost == true,
                isMuted = true,
                signalQuality = ConnectionQuality.UNKNOWN,
                urbanId = expected?.userId,
                name = expected?.name,
                imageUrl = if (expected?.isHost == true) therapist.imageUrl else null
            )
            // getOrPut keeps any entry already stored for this uid, so a repeated join re-notifies
            // the listener with the stored participant.
            listener.onParticipantJoined(participants.getOrPut(uid) { participant })
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // The listener hears about a departure only if the uid was tracked.
            participants.remove(uid)?.let(listener::onParticipantLeft)
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            val participant = participants[uid] ?: return
            when (state) {
                // Stopped and failed both count as video stopped; any other state sends no event.
                Constants.REMOTE_VIDEO_STATE_STOPPED, Constants.REMOTE_VIDEO_STATE_FAILED -> listener.onParticipantVideoStopped(participant)
                Constants.REMOTE_VIDEO_STATE_PLAYING -> listener.onVideoStateChanged(participant)
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            val current = participants[uid] ?: return
            // Decoding unmutes and stopped mutes. Other states keep the flag, but the entry is
            // still stored and the listener still notified.
            val updated = when (state) {
                Constants.REMOTE_AUDIO_STATE_DECODING -> current.copy(isMuted = false)
                Constants.REMOTE_AUDIO_STATE_STOPPED -> current.copy(isMuted = true)
                else -> current
            }
            participants[uid] = updated
            // A muted participant is also sent volume 0 so their level drops right away.
            if (updated.isMuted) listener.onVolumeChanged(updated, 0.0)
            listener.onParticipantAudioUpdated(updated)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            participants[uid]?.let {
                // Only the transmit quality is kept, and no listener event is sent; the new value
                // shows up only through getParticipants.
                participants[uid] = it.copy(signalQuality = ConnectionQuality.fromCode(txQuality))
            }
        }

        override fun onAudioVolumeIndication(infos: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
            infos?.forEach { info ->
                val level = info.volume / MAX_VOLUME_LEVEL * AGORA_VOLUME_NORMALIZER
                // The code treats uid 0 as the local user.
                if (info.uid == 0) {
                    listener.onSelfVolumeChanged(level)
                } else {
                    participants[info.uid]?.let { listener.onVolumeChanged(it, level) }
                }
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            listener.onConnectionStateChanged(ConnectionState.fromCode(state))
        }

        override fun onError(err: Int) {
            // Every error code is reported as FAILED_TO_CONNECT.
            listener.onConnectionStateChanged(ConnectionState.FAILED_TO_CONNECT)
        }

        override fun onConnectionLost() {
            listener.onConnectionStateChanged(ConnectionState.DISCONNECTED_WITH_ERROR)
        }
    }

    /**
     * Does nothing; video is enabled in startSession.
     */
    override fun startCapture(context: Context) {}

    override fun startSession(context: Context) {
        try {
            // If create throws, the catch reports FAILED_TO_CONNECT and engine stays null.
            val localEngine = RtcEngine.create(context, appId, eventHandler)
            engine = localEngine
            localEngine?.apply {
                setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
                setDefaultAudioRoutetoSpeakerphone(true)
                enableVideo()
                // Volume reports come every 200 ms with smoothing 3, and voice activity detection
                // is on.
                enableAudioVolumeIndication(VOLUME_INDICATION_MS, VOLUME_INDICATION_SMOOTH, true)
                setVideoEncoderConfiguration(encoderConfig)
            }
        } catch (error: Exception) {
            listener.onConnectionStateChanged(ConnectionState.FAILED_TO_CONNECT)
        }
    }

    override fun toggleMic() {
        audioEnabled = !audioEnabled
        engine?.enableLocalAudio(audioEnabled)
        // Turning the mic off also zeroes the self volume level, since no further reports will
        // lower it.
        if (!audioEnabled) listener.onSelfVolumeChanged(0.0)
    }

    override fun stop() {
        // Turns off the media modules but stays in the channel; disconnect or destroy leaves it.
        engine?.disableVideo()
        engine?.disableAudio()
    }

    override fun join(context: Context, roomName: String, token: String, uid: String?) {
        // A null uid keeps the current localUid.
        uid?.let { localUid = it }
        engine?.joinChannel(token, roomName, null, localUid.toInt())
    }

    override fun disconnect() {
        engine?.leaveChannel()
        engine?.stopPreview()
    }

    override fun destroy() {
        engine?.leaveChannel()
        // Leaves the channel before releasing the static engine instance.
        RtcEngine.destroy()
        engine = null
    }

    override fun createView(context: Context, participantId: String): ParticipantView {
        // This special id gets a tile with no render surface and no engine binding.
        if (participantId == NO_VIDEO_PARTICIPANT_ID) return SurfaceParticipantView(context, participantId)
        val surface = RtcEngine.CreateRendererView(context)
        // The local tile is drawn above remote surfaces and bound with setupLocalVideo; every
        // other id is bound as a remote stream.
        if (participantId == localUid) {
            surface.setZOrderMediaOverlay(true)
            engine?.setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, participantId.toInt()))
        } else {
            engine?.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, participantId.toInt()))
        }
        return SurfaceParticipantView(context, participantId, surface)
    }

    /**
     * Works only with SurfaceParticipantView; any other ParticipantView throws ClassCastException.
     */
    override fun showTile(view: ParticipantView, isMirrored: Boolean) {
        (view as SurfaceParticipantView).showSurface(isMirrored)
    }

    override fun hideTile(view: ParticipantView) {
        (view as SurfaceParticipantView).clearSurface()
    }

    override fun getSelfView(context: Context): SurfaceView {
        // Each call makes a new surface and rebinds local video to it.
        val surface = RtcEngine.CreateRendererView(context)
        surface.setZOrderMediaOverlay(true)
        engine?.setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, localUid.toInt()))
        return surface
    }

    override fun toggleVideo() {
        videoEnabled = !videoEnabled
        engine?.enableLocalVideo(videoEnabled)
        listener.onLocalVideoChanged(videoEnabled)
    }

    /**
     * False when the engine is null or in any state other than connected or connecting.
     */
    override fun isConnectedOrConnecting() = engine?.connectionState == Constants.CONNECTION_STATE_CONNECTED ||
        engine?.connectionState == Constants.CONNECTION_STATE_CONNECTING

    override fun isVideoEnabled() = videoEnabled

    override fun isMicOn() = audioEnabled

    override fun getSessionId() = localUid

    /**
     * Quality is fixed at GOOD, and the muted state comes from the current mic flag.
     */
    override fun createParticipant(userName: String, urbanId: String) = VideoCallParticipant(
        id = localUid,
        isMe = true,
        isTrainer = false,
        signalQuality = ConnectionQuality.GOOD,
        isMuted = !audioEnabled,
        name = userName,
        urbanId = urbanId
    )

    override fun getParticipants(): List<VideoCallParticipant> = participants.values.toList()

    override fun setParticipants(expectedVideoCallParticipants: List<ExpectedVideoCallParticipant>) {
        expectedParticipants = expectedVideoCallParticipants
        // The keys are copied to a list because entries are replaced during the loop. Uids with no
        // roster match keep their old values.
        participants.keys.toList().forEach { uid ->
            val current = participants[uid] ?: return@forEach
            val expected = findRosterEntry(uid.toString()) ?: return@forEach
            participants[uid] = current.copy(
                isTrainer = expected.isHost,
                urbanId = expected.userId,
                name = expected.name
            )
            // Updated participants are announced through onParticipantAudioUpdated.
            listener.onParticipantAudioUpdated(participants[uid]!!)
        }
    }

    /**
     * Returns the first roster entry whose connectionsIdentifiers contains the uid string, so list
     * order decides between duplicates.
     */
    private fun findRosterEntry(uid: String): ExpectedVideoCallParticipant? =
        expectedParticipants.firstOrNull { uid in it.connectionsIdentifiers }

    private fun applyLocalMedia() {
        engine?.enableLocalAudio(audioEnabled)
        engine?.enableLocalVideo(videoEnabled)
        listener.onLocalVideoChanged(videoEnabled)
    }

    private companion object {
        const val AGORA_VOLUME_NORMALIZER = 0.9
        const val MAX_VOLUME_LEVEL = 255.0
        const val NO_VIDEO_PARTICIPANT_ID = "101"
        const val VOLUME_INDICATION_MS = 200
        const val VOLUME_INDICATION_SMOOTH = 3
    }
}
