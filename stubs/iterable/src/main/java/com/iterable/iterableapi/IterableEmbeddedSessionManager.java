package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.embedded.EmbeddedSession;

/**
 * Stand-in for Iterable's embedded session tracking (see IterableApi): a session runs from
 * startSession to endSession and collects the ids of the messages seen in it; ended sessions are
 * kept in memory, nothing is sent.
 */
public class IterableEmbeddedSessionManager {

    private Date sessionStart;
    private final Map<String, Long> impressions = new LinkedHashMap<>();
    private final List<EmbeddedSession> sessions = new ArrayList<>();

    public boolean isTracking() {
        return sessionStart != null;
    }

    /**
     * Starts a new session; one that is running is ended first.
     */
    public void startSession() {
        if (isTracking()) {
            endSession();
        }
        sessionStart = new Date();
        impressions.clear();
    }

    public void endSession() {
        if (!isTracking()) {
            return;
        }
        sessions.add(new EmbeddedSession(sessionStart, new Date(), new ArrayList<Object>(impressions.keySet())));
        sessionStart = null;
        impressions.clear();
    }

    public void onMessageImpressionStarted(String messageId, long placementId) {
        impressions.put(messageId, placementId);
    }

    public void onMessageImpressionEnded(String messageId) {
        // The message stays counted in the session; only its start is recorded here.
    }
}
