/*
 * Runs one video call on the Twilio Video SDK. It creates local microphone and camera tracks,
 * connects them to a room, and turns room and remote-participant callbacks into VideoCallListener
 * events. The usual order is: startSession creates the tracks; join takes audio focus, switches
 * audio routing and connects; stop and destroy unpublish and release the tracks and restore the
 * saved audio state. The room, the local tracks, the camera holder and the per-participant
 * audio-level detectors are mutable state shared by the public calls and the SDK callbacks. Remote
 * participants are matched to the expected participant list when their identity contains the
 * expected id.
 */
package video.call.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.view.SurfaceView
import app.call.hasWiredHeadset
import app.call.ConnectionQuality
import app.call.ConnectionState
import app.call.VideoCallListener
import app.call.VideoCallSession
import app.call.isTrue
import com.twilio.video.CameraCapturer
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.OpusCodec
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView
import com.twilio.video.Vp8Codec
import com.renrinex.android.VideoCallTherapist
import com.renrinex.android.models.VideoCallParticipant
import com.renrinex.android.ui.ParticipantView
import com.renrinex.android.ui.VideoTrackParticipantView
import video.call.ExpectedVideoCallParticipant

/**
 * micEnabled and cameraEnabled are the starting states. They are rewritten by the toggles and by
 * stop, and they decide how tracks are created and which tracks are enabled once the room
 * connects.
 */
class VideoCallManager(
    private val audioManager: AudioManager,
    private val therapist: VideoCallTherapist,
    private val listener: VideoCallListener,
    private var micEnabled: Boolean,
    private var cameraEnabled: Boolean,
) : VideoCallSession {

    /**
     * Set by join and cleared in onDisconnected. While it is null, the queries below return empty
     * lists, null or DISCONNECTED.
     */
    private var room: Room? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Captured by setAudioMode(true) and written back by setAudioMode(false). A second enable
     * before a disable would overwrite them with the in-call values.
     */
    private var savedAudioMode: Int = 0
    private var savedMicMuted: Boolean = false
    /**
     * Never reset to false. Once destroy has started a disconnect, onDisconnected no longer
     * restores the audio mode.
     */
    private var destroyed: Boolean = false

    /**
     * Replaced each time a camera track is created, and released in stop together with the track.
     */
    private var cameraCapturer: CameraCapturerHolder? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null

    /**
     * Participants expected in the call, used to resolve the details of remote participants.
     */
    private var expectedParticipants: List<ExpectedVideoCallParticipant> = emptyList()

    private val opusCodec = OpusCodec()
    private val vp8Codec = Vp8Codec()
    /**
     * The same instance goes into the connect options and onto the local participant before each
     * publish.
     */
    private val encodingParameters = EncodingParameters(0, 0)

    /**
     * Single level detector for the local microphone. startSession attaches it, stop detaches it,
     * and each level it reports is forwarded as onSelfVolumeChanged.
     */
    private val audioLevelSink = AudioLevelDetector(
        object : AudioLevelDetector.LevelListener {
            override fun onAudioLevel(level: Double) {
                notify { it.onSelfVolumeChanged(level) }
            }
        },
    )

    /**
     * Keyed by remote participant sid, so there is at most one detector per sid. A later
     * audio-enabled event for the same sid replaces the entry.
     */
    private val remoteAudioSinks = mutableMapOf<String?, AudioLevelDetector>()

    // Whether the local video track has been published to the room.
    private var publishing: Boolean = false

    /**
     * Splits the local identity on "__-__" and returns the third part only when there are exactly
     * three. For example, "a__-__b__-__c" gives "c". Two or four parts, or no room, give null.
     */
    override fun getSessionId(): String? {
        return room?.localParticipant?.identity?.split("__-__")?.toTypedArray()
            ?.takeIf { it.size == 3 }
            ?.get(2)
    }

    /**
     * Builds the [VideoCallParticipant] for the local user.
     */
    override fun createParticipant(
        userName: String,
        urbanId: String,
    ): VideoCallParticipant =
        VideoCallParticipant(
            id = room?.localParticipant?.identity ?: urbanId,
            isMe = true,
            isTrainer = false,
            isMuted = !isMicOn(),
            signalQuality = ConnectionQuality.GOOD,
            urbanId = urbanId,
            name = userName,
        )

    /** Clears the video track shown in [view]. */
    override fun hideTile(view: ParticipantView) {
        // Views of any other type are left untouched.
        if (view is VideoTrackParticipantView) {
            view.clearVideoTrack()
        }
    }

    /**
     * Stores the expected participants and updates every remote participant
     * already in the room that matches one of them.
     */
    override fun setParticipants(expectedVideoCallParticipants: List<ExpectedVideoCallParticipant>) {
        // The list is stored before matching, so participants that join later resolve against it
        // too. Example: with expected ids "12" and "123", the identity "user_123" contains both,
        // and "123" is chosen. A remote that matches no id sends no event.
        expectedParticipants = expectedVideoCallParticipants
        // Matching is by substring. A remote identity matches when it contains the expected id,
        // and the matching expected participant with the longest id wins.
        room?.remoteParticipants?.forEach { remote ->
            expectedVideoCallParticipants.filter { remote.identity.contains(it.id) }.maxByOrNull { it.id.length }?.let { expected ->
                notify { it.onParticipantAudioUpdated(remote.toVideoCallParticipant(therapist, expectedParticipant = expected)) }
            }
        }
    }

    /**
     * Reads through roomState, which reports DISCONNECTED when there is no room, so this is false
     * before join and after onDisconnected.
     */
    override fun isConnectedOrConnecting(): Boolean =
        roomState in listOf(Room.State.CONNECTED, Room.State.CONNECTING)

    override fun destroy() {
        // The speakerphone is turned off whether or not a room exists.
        if (audioManager.isSpeakerphoneOn) {
            audioManager.isSpeakerphoneOn = false
        }
        // Only a room that is still connected or connecting is handled here. With no room, or an
        // already disconnected one, destroyed stays false and the audio mode is not restored
        // again.
        room?.takeIf { it.state != Room.State.DISCONNECTED }?.let {
            it.disconnect()
            // This is set only when this call starts the disconnect, so onDisconnected skips
            // restoring the audio mode, which is restored here instead.
            destroyed = true
            setAudioMode(false)
        }

        // References are cleared after release, so stop, toggles and getSelfView later find no
        // track and skip it.
        localAudioTrack?.let {
            it.release()
            localAudioTrack = null
        }

        localVideoTrack?.let {
            it.release()
            localVideoTrack = null
        }
    }

    override fun disconnect() {
        // Audio restoration is left to onDisconnected, because destroyed is still false on this
        // path.
        room?.disconnect()
    }

    /**
     * Returns the remembered flag, not the live track state. stop and toggleVideo keep the two in
     * step.
     */
    override fun isVideoEnabled(): Boolean = cameraEnabled

    override fun getParticipants(): List<VideoCallParticipant> {
        val currentRoom = room
        // Uses the same states as isConnectedOrConnecting. Every remote is resolved against the
        // current expected list.
        if (currentRoom == null || currentRoom.state !in listOf(Room.State.CONNECTED, Room.State.CONNECTING)) {
            return emptyList()
        }
        return currentRoom.remoteParticipants.map {
            it.toVideoCallParticipant(therapist, expectedParticipants)
        }
    }

    // --- Audio mode ---

    private fun setAudioMode(enable: Boolean) {
        if (enable) {
            // The previous mode is saved before anything changes, so the disable branch can put it
            // back.
            savedAudioMode = audioManager.mode
            requestAudioFocus()
            // With a wired headset, audio stays off the speaker in MODE_IN_CALL. Otherwise the
            // speakerphone is used in MODE_IN_COMMUNICATION.
            if (audioManager.hasWiredHeadset()) {
                audioManager.isSpeakerphoneOn = false
                audioManager.mode = AudioManager.MODE_IN_CALL
            } else {
                audioManager.isSpeakerphoneOn = true
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }
            // The system mic mute is saved and then cleared, so the call's microphone track is not
            // silenced at device level. The disable branch restores it.
            savedMicMuted = audioManager.isMicrophoneMute
            audioManager.isMicrophoneMute = false
        } else {
            // Reverses the enable branch, restoring the mode and mic mute and abandoning focus.
            // Speakerphone is not touched here.
            audioManager.mode = savedAudioMode
            abandonAudioFocus()
            audioManager.isMicrophoneMute = savedMicMuted
        }
    }

    private fun requestAudioFocus() {
        // On API 26 and above, the built request is kept in audioFocusRequest so the same object
        // can be abandoned later. Older APIs use the stream-based call with no listener. The
        // result of the focus request is not checked on either path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            // Asks for transient focus with voice-communication attributes and accepts delayed
            // gain. Focus changes go to the empty handler below.
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener { onAudioFocusChanged(it) }
                .setAcceptsDelayedFocusGain(true)
                .build()
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            )
        }
    }

    // Audio focus changes are ignored.
    private fun onAudioFocusChanged(focusChange: Int) {}

    private fun abandonAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Does nothing when no request was stored, and clears the field, so a second call is a
            // no-op on API 26 and above.
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
                audioFocusRequest = null
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(null)
        }
    }

    // --- Listener handlers ---

    private fun createRoomListener(): Room.Listener = object : Room.Listener {
        // Order on connect: publish the camera track created before joining, enable local tracks
        // according to the flags, then announce participants already in the room.
        override fun onConnected(room: Room) {
            notify { it.onConnectionStateChanged(ConnectionState.CONNECTED) }
            localVideoTrack?.let { publishLocalVideo(it) }
            enableLocalTracks()
            room.remoteParticipants.forEach { setupRemoteParticipant(it) }
        }

        override fun onConnectFailure(room: Room, e: TwilioException) {
            // Undoes the audio mode that join set, because onDisconnected is not relied on after a
            // failed connect.
            setAudioMode(false)
            when (e.code) {
                ERROR_ROOM_FULL_PARTICIPANTS, ERROR_ROOM_FULL_PARTICIPANTS_2 ->
                    notify { it.onConnectionStateChanged(ConnectionState.CHANNEL_FULL) }
                else ->
                    notify { it.onConnectionStateChanged(ConnectionState.FAILED_TO_CONNECT) }
            }
        }

        // A reconnect is reported as CONNECTING, and a successful one as RECONNECTED.
        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            notify { it.onConnectionStateChanged(ConnectionState.CONNECTING) }
        }

        override fun onReconnected(room: Room) {
            notify { it.onConnectionStateChanged(ConnectionState.RECONNECTED) }
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            setupRemoteParticipant(remoteParticipant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            // Reports video stopped, if a video track remains, and then that the participant left.
            notifyRemoteParticipantChanged(remoteParticipant)
        }

        override fun onRecordingStarted(room: Room) {}
        override fun onRecordingStopped(room: Room) {}

        override fun onDisconnected(room: Room, e: TwilioException?) {
            // The room is cleared first, so queries made from listener callbacks already see no
            // room.
            this@VideoCallManager.room = null
            if (!destroyed) {
                setAudioMode(false)
            }
            // A null error or ERROR_ROOM_COMPLETED counts as a normal end. Any other error reports
            // DISCONNECTED_WITH_ERROR.
            if (e == null || e.code == ERROR_ROOM_COMPLETED) {
                notify { it.onConnectionStateChanged(ConnectionState.DISCONNECTED) }
            } else {
                notify { it.onConnectionStateChanged(ConnectionState.DISCONNECTED_WITH_ERROR) }
            }
        }
    }

    /**
     * Announces a remote participant, listens for its track events and reports
     * its video as enabled if its first video track is already enabled.
     */
    private fun setupRemoteParticipant(participant: RemoteParticipant) {
        // The participant is resolved and announced before its listener is attached, so
        // onParticipantJoined always comes before any track event from it.
        val videoCallParticipant = participant.toVideoCallParticipant(therapist, expectedParticipants)
        notify { it.onParticipantJoined(videoCallParticipant) }
        participant.setListener(createRemoteParticipantListener())

        // Only the first video track is checked, and only when it is subscribed and enabled.
        val videoTrackActive = participant.remoteVideoTracks
            .firstOrNull()?.videoTrack?.takeIf { it.isEnabled } != null
        if (videoTrackActive) {
            notify { it.onVideoStateChanged(videoCallParticipant) }
        }
    }

    private fun createRemoteParticipantListener(): RemoteParticipant.Listener =
        object : RemoteParticipantAdapter() {

            override fun onAudioTrackEnabled(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) {
                // The detector captures the participant as resolved at this moment, and each later
                // volume event reports that snapshot.
                val videoCallParticipant = remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)
                val detector = AudioLevelDetector(
                    object : AudioLevelDetector.LevelListener {
                        override fun onAudioLevel(level: Double) {
                            notify { it.onVolumeChanged(videoCallParticipant, level) }
                        }
                    },
                )
                // Stored by sid so onAudioTrackDisabled can remove this same detector from the
                // track.
                remoteAudioSinks[remoteParticipant.sid] = detector
                remoteAudioTrackPublication.remoteAudioTrack?.addSink(detector)

                notify { it.onParticipantAudioUpdated(videoCallParticipant) }
            }

            override fun onAudioTrackDisabled(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) {
                // When no detector is stored, the removal is skipped and only the events below are
                // sent.
                val sink = remoteAudioSinks[remoteParticipant.sid]
                if (sink != null) {
                    remoteAudioTrackPublication.remoteAudioTrack?.removeSink(sink)
                    remoteAudioSinks.remove(remoteParticipant.sid)
                }

                val videoCallParticipant = remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)
                // Volume is reported as 0.0 so the last level heard is not left on screen.
                notify { it.onVolumeChanged(videoCallParticipant, 0.0) }

                notify { it.onParticipantAudioUpdated(videoCallParticipant) }
            }

            override fun onAudioTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack,
            ) {
                // An unsubscribed audio track is reported as silent and nothing more. Any stored
                // detector stays in remoteAudioSinks.
                notify {
                    val videoCallParticipant = remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)
                    it.onVolumeChanged(videoCallParticipant, 0.0)
                }
            }

            override fun onVideoTrackEnabled(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) {
                notify { it.onVideoStateChanged(remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)) }
            }

            override fun onVideoTrackDisabled(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) {
                notify { it.onParticipantVideoStopped(remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)) }
            }

            /**
             * Reports the video as enabled if the track is already enabled at
             * subscription time.
             */
            override fun onVideoTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack,
            ) {
                // With automatic subscription, a track may arrive already enabled, and then no
                // separate enabled event comes for it.
                if (remoteVideoTrack.isEnabled) {
                    notify { it.onVideoStateChanged(remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)) }
                }
            }

            override fun onVideoTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack,
            ) {
                notify { it.onParticipantVideoStopped(remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)) }
            }
        }

    /**
     * Reports a disconnected remote participant, first marking its video as
     * disabled if it still has a video track.
     */
    private fun notifyRemoteParticipantChanged(remoteParticipant: RemoteParticipant) {
        val videoCallParticipant = remoteParticipant.toVideoCallParticipant(therapist, expectedParticipants)
        // Checks only that a subscribed video track exists, not whether it is enabled, unlike
        // setupRemoteParticipant.
        val videoTrackActive = remoteParticipant.remoteVideoTracks
            .firstOrNull()?.videoTrack != null
        if (videoTrackActive) {
            notify { it.onParticipantVideoStopped(videoCallParticipant) }
        }

        notify { it.onParticipantLeft(videoCallParticipant) }
    }

    /**
     * Creates the local microphone and camera tracks.
     */
    override fun startSession(context: Context) {
        // The track starts in the micEnabled state. If creation returns null, no level sink is
        // attached and localAudioTrack stays null.
        localAudioTrack = LocalAudioTrack.create(context, micEnabled, "mic")?.apply {
            addSink(audioLevelSink)
        }
        // chooseCameraSource prefers the front camera and falls back to the back camera.
        val holder = CameraCapturerHolder(context, chooseCameraSource())
        cameraCapturer = holder
        // The track is created in the cameraEnabled state but is not published here. join passes
        // it in the connect options, and onConnected publishes it.
        localVideoTrack = LocalVideoTrack.create(
            context,
            cameraEnabled,
            holder.capturer()!!,
            "camera",
        )
    }

    /**
     * Recreates the camera track if there is none and publishes it to the room.
     */
    override fun startCapture(context: Context) {
        // Does nothing while a camera track exists, so in practice it rebuilds the track only
        // after stop or destroy cleared it.
        if (localVideoTrack == null) {
            val holder = CameraCapturerHolder(context, chooseCameraSource())
            cameraCapturer = holder
            val track = LocalVideoTrack.create(
                context,
                cameraEnabled,
                holder.capturer()!!,
                "camera",
            )
            localVideoTrack = track
            // publishLocalVideo does nothing without a room. onLocalVideoChanged is sent only when
            // the restored state is enabled.
            track?.let { publishLocalVideo(it) }
            if (cameraEnabled) {
                listener.onLocalVideoChanged(cameraEnabled)
            }
        }
    }

    /**
     * Creates a [VideoView] that renders the local camera feed.
     */
    override fun getSelfView(context: Context): SurfaceView {
        // applyZOrder(true) layers this surface over other views. The renderer is attached only to
        // the track existing now, and a track created later by startCapture is not added to this
        // view.
        return VideoView(context).apply {
            applyZOrder(true)
            localVideoTrack?.addRenderer(this)
        }
    }

    /**
     * A tile for one participant; showTile renders the participant's video track into it.
     */
    override fun createView(context: Context, participantId: String): ParticipantView =
        VideoTrackParticipantView(context, participantId)

    override fun isMicOn(): Boolean = micEnabled

    override fun toggleVideo() {
        localVideoTrack?.let {
            // The new state is the inverse of the track's own state, not of the cameraEnabled
            // flag, which is then updated to match.
            cameraEnabled = !it.isEnabled
            it.enable(cameraEnabled)
            listener.onLocalVideoChanged(cameraEnabled)
        }
    }

    override fun toggleMic() {
        localAudioTrack?.let {
            // Same inversion as toggleVideo, but no listener event is sent for the microphone.
            micEnabled = !it.isEnabled
            it.enable(micEnabled)
        }
    }

    /**
     * Connects to the Twilio room, sending the local tracks that already exist.
     */
    override fun join(context: Context, roomName: String, token: String, identity: String?) {
        // Audio mode is switched before connecting. It is restored by onConnectFailure, by
        // onDisconnected, or by destroy.
        setAudioMode(true)

        val connectOptions = ConnectOptions.Builder(token).apply {
            roomName(roomName)
            // Tracks that were not created are left out, so a call can join with audio only, video
            // only, or neither.
            localAudioTrack?.let { audioTracks(listOf(it)) }
            localVideoTrack?.let { videoTracks(listOf(it)) }
            preferAudioCodecs(listOf(opusCodec))
            preferVideoCodecs(listOf(vp8Codec))
            encodingParameters(encodingParameters)
            // Automatically subscribe to all published tracks.
            enableAutomaticSubscription(true)
        }.build()

        // Video.connect returns at once. The room stays CONNECTING until a Room.Listener callback
        // reports the result.
        room = Video.connect(context, connectOptions, createRoomListener())
    }

    /**
     * Renders a single participant's video track into [view].
     */
    override fun showTile(view: ParticipantView, mirror: Boolean) {
        // If no track is found for the view's user, the tile is left as it is.
        val track = findVideoTrack(view.userId) ?: return
        if (view is VideoTrackParticipantView) {
            view.showVideoTrack(mirror, track)
        }
    }

    override fun stop() {
        // Unpublishes only when publishLocalVideo ran and a local participant exists. The flag is
        // cleared so a repeat stop skips the unpublish.
        localVideoTrack?.let {
            room?.localParticipant?.takeIf { publishing }?.let { participant ->
                publishing = false
                participant.unpublishTrack(it)
            }
            // The enabled state is kept in cameraEnabled, so a later startCapture recreates the
            // track in the same state.
            cameraEnabled = it.isEnabled
            it.release()
            localVideoTrack = null
            cameraCapturer?.release()
        }
        // Only the level sink is detached here. The audio track itself stays alive until destroy
        // releases it.
        localAudioTrack?.removeSink(audioLevelSink)
    }

    private val roomState: Room.State
        get() = room?.state ?: Room.State.DISCONNECTED

    /**
     * The block always runs on the single listener given to the constructor.
     */
    private fun notify(block: (VideoCallListener) -> Unit) = listener.let(block)

    private fun chooseCameraSource(): CameraSource =
        if (CameraCapturer.isSourceAvailable(CameraSource.FRONT_CAMERA)) CameraSource.FRONT_CAMERA else CameraSource.BACK_CAMERA

    private fun findVideoTrack(userId: String): VideoTrack? {
        // A user id contained in the local identity resolves to the local track. Otherwise the
        // first remote whose identity contains the id is used, and its first subscribed video
        // track is returned.
        return if (isLocalParticipant(userId)) {
            localVideoTrack
        } else {
            room?.remoteParticipants
                ?.find { it.identity.contains(userId) }
                ?.remoteVideoTracks
                ?.firstOrNull()?.videoTrack
        }
    }

    private fun isLocalParticipant(userId: String): Boolean =
        room?.localParticipant?.identity?.contains(userId).isTrue

    private fun publishLocalVideo(localVideoTrack: LocalVideoTrack) {
        room?.localParticipant?.let {
            // The flag is set before publishing, so stop will unpublish this track.
            publishing = true
            it.setEncodingParameters(encodingParameters)
            it.publishTrack(localVideoTrack)
        }
    }

    private fun enableLocalTracks() {
        // Only turns tracks on. A false flag leaves a track in whatever state it was created with.
        if (cameraEnabled) {
            localVideoTrack?.let {
                it.enable(cameraEnabled)
                listener.onLocalVideoChanged(cameraEnabled)
            }
        }

        if (micEnabled) {
            localAudioTrack?.enable(micEnabled)
        }
    }

    private companion object {
        // Twilio error codes reported when the room cannot take more participants.
        const val ERROR_ROOM_FULL_PARTICIPANTS = 53105
        const val ERROR_ROOM_FULL_PARTICIPANTS_2 = 53107

        // Twilio error code reported when the room has been completed.
        const val ERROR_ROOM_COMPLETED = 53118
    }
}
