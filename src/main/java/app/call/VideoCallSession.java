package app.call;

import android.content.Context;
import android.view.SurfaceView;

import com.renrinex.android.models.VideoCallParticipant;
import com.renrinex.android.ui.ParticipantView;

import java.util.List;

/**
 * Contract for a video call backend. It covers session setup, join and teardown, participant
 * management, and a local camera preview surface.
 */
public interface VideoCallSession {

    void initialize(Context context);

    void join(Context context, String token, String sessionId, String participantName);

    void disconnect();

    void destroy();

    boolean isConnected();

    String getSessionId();

    void setListener(ParticipantView listener);

    boolean isVideoEnabled();

    void setMuted(ParticipantView participant, boolean muted);

    boolean isMuted();

    void stop();

    /**
     * Raw List types, so the element type is not checked at compile time.
     */
    List getParticipants();

    void setParticipants(List participants);

    VideoCallParticipant createParticipant(String id, String name);

    ParticipantView createParticipantView(Context context, String participantId);

    void initPreview(Context context);

    void startPreview();

    void stopPreview();

    SurfaceView createPreviewView(Context context);

}
