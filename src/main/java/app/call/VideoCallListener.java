/*
 * Callbacks that a video call reports to an observer: connection state, participants joining or
 * leaving, audio and video changes, and audio levels for oneself and for each participant.
 */
package app.call;

import com.renrinex.android.models.VideoCallParticipant;

public interface VideoCallListener {

    void onConnectionStateChanged(ConnectionState state);

    void onParticipantJoined(VideoCallParticipant participant);

    void onParticipantLeft(VideoCallParticipant participant);

    void onParticipantAudioUpdated(VideoCallParticipant participant);

    void onParticipantVideoStopped(VideoCallParticipant participant);

    void onVideoStateChanged(VideoCallParticipant participant);

    void onLocalVideoChanged(boolean isEnabled);

    void onSelfVolumeChanged(double audioLevel);

    void onVolumeChanged(VideoCallParticipant participant, double audioLevel);
}
