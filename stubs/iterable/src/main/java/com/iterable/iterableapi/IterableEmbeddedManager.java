package com.iterable.iterableapi;

/**
 * Stand-in for Iterable's embedded-messaging manager (see IterableApi): with no server there are
 * no messages to sync.
 */
public class IterableEmbeddedManager {

    private int syncCount;

    public void syncMessages() {
        syncCount++;
    }
}
