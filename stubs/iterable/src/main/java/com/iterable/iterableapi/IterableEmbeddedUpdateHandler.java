package com.iterable.iterableapi;

/**
 * Stand-in (see IterableApi): told when the embedded messages change or messaging is off.
 */
public interface IterableEmbeddedUpdateHandler {

    void onMessagesUpdated();

    void onEmbeddedMessagingDisabled();
}
