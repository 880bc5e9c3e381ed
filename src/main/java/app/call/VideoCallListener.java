package app.call;

import com.renrinex.android.models.VideoCallParticipant;

/**
 * Callbacks for changes in connection state, participants, video and audio level. Audio levels
 * arrive as doubles, locally and per participant.
 */
public interface VideoCallListener {

    void onConnectionStateChanged(ConnectionState state);

    void onParticipantAdded(VideoCallParticipant participant);

    void onParticipantRemoved(VideoCallParticipant participant);

    void onParticipantSpeakingChanged(VideoCallParticipant participant);

    void onParticipantMuted(VideoCallParticipant participant);

    void onParticipantVideoChanged(VideoCallParticipant participant);

    void onVideoEnabledChanged(boolean isEnabled);

    void onLocalAudioLevelChanged(double audioLevel);

    void onAudioLevelChanged(VideoCallParticipant participant, double audioLevel);
}
