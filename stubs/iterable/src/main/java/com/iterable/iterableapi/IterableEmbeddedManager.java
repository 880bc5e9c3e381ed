package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.embedded.EmbeddedMessage;

/**
 * Stand-in for Iterable's embedded-messaging manager (see IterableApi). Iterable's service holds the
 * embedded messages of each placement (putMessages puts them there, as a campaign would); a sync
 * fetches them, as the real manager does, and tells the registered handlers.
 */
public class IterableEmbeddedManager {

    private static final Map<Long, List<EmbeddedMessage>> service = new HashMap<>();

    private Map<Long, List<EmbeddedMessage>> synced;
    private final List<IterableEmbeddedUpdateHandler> updateHandlers = new ArrayList<>();
    private final IterableEmbeddedSessionManager sessionManager = new IterableEmbeddedSessionManager();

    /**
     * The messages Iterable's service holds for the placement from now on; the app gets them at its
     * next sync.
     */
    public static synchronized void putMessages(long placementId, List<EmbeddedMessage> messages) {
        service.put(placementId, new ArrayList<>(messages));
    }

    public IterableEmbeddedSessionManager getEmbeddedSessionManager() {
        return sessionManager;
    }

    public void syncMessages() {
        synchronized (IterableEmbeddedManager.class) {
            synced = new HashMap<>(service);
        }
        for (IterableEmbeddedUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            handler.onMessagesUpdated();
        }
    }

    /**
     * The placement's messages as of the last sync (empty when it has none); null until the first sync.
     */
    public List<EmbeddedMessage> getMessages(long placementId) {
        return synced == null ? null : synced.getOrDefault(placementId, Collections.emptyList());
    }

    public void addUpdateListener(IterableEmbeddedUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void removeUpdateListener(IterableEmbeddedUpdateHandler handler) {
        updateHandlers.remove(handler);
    }
}
