/*
 * Contract for one video call session: starting it, joining a room with a token and identity,
 * disconnecting, stopping and destroying it. It also covers toggling the microphone and camera,
 * starting capture, and the participant list with its tiles and views, including one's own surface
 * view.
 */
package app.call;

import android.content.Context;
import android.view.SurfaceView;

import com.renrinex.android.models.VideoCallParticipant;
import com.renrinex.android.ui.ParticipantView;

import java.util.List;

import video.call.ExpectedVideoCallParticipant;

public interface VideoCallSession {

    void startSession(Context context);

    void join(Context context, String roomName, String token, String identity);

    void disconnect();

    void destroy();

    boolean isMicOn();

    String getSessionId();

    void hideTile(ParticipantView view);

    boolean isVideoEnabled();

    void showTile(ParticipantView view, boolean mirror);

    boolean isConnectedOrConnecting();

    void stop();

    List<VideoCallParticipant> getParticipants();

    /**
     * Takes ExpectedVideoCallParticipant items, a different type from the VideoCallParticipant
     * list that getParticipants returns.
     */
    void setParticipants(List<ExpectedVideoCallParticipant> participants);

    VideoCallParticipant createParticipant(String name, String id);

    ParticipantView createView(Context context, String participantId);

    void startCapture(Context context);

    void toggleMic();

    void toggleVideo();

    SurfaceView getSelfView(Context context);

}
