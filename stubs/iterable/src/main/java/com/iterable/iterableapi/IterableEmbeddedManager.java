package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.embedded.EmbeddedMessage;

/**
 * Stand-in for Iterable's embedded-messaging manager (see IterableApi): with no server there are
 * no messages to sync. A sync leaves every placement empty and tells the registered handlers.
 */
public class IterableEmbeddedManager {

    private int syncCount;
    private final List<IterableEmbeddedUpdateHandler> updateHandlers = new ArrayList<>();
    private final IterableEmbeddedSessionManager sessionManager = new IterableEmbeddedSessionManager();

    public IterableEmbeddedSessionManager getEmbeddedSessionManager() {
        return sessionManager;
    }

    public void syncMessages() {
        syncCount++;
        for (IterableEmbeddedUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            handler.onMessagesUpdated();
        }
    }

    /**
     * The placement's messages; null until the first sync.
     */
    public List<EmbeddedMessage> getMessages(long placementId) {
        return syncCount == 0 ? null : Collections.emptyList();
    }

    public void addUpdateListener(IterableEmbeddedUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void removeUpdateListener(IterableEmbeddedUpdateHandler handler) {
        updateHandlers.remove(handler);
    }
}
