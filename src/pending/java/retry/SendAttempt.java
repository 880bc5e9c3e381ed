/*
 * Tracks one send of a ChatRequest: its target, a Class, a promise for the outcome and an attempt
 * count starting at 1. incrementAttempts raises the count between tries, and fail settles the
 * promise with an IOException whose message comes from toString. SendAttemptFactory builds each
 * attempt with a fresh promise.
 */
package retry;

import chat.ChatRequest;

import promise.SettablePromise;

import java.io.IOException;

class SendAttempt {

    private final ChatRequest target;
    private final Class type;
    private final SettablePromise result;
    private int attempts;

    public SendAttempt(ChatRequest target, Class type) {
        this(target, type, new SettablePromise(), 1);
    }

    public void fail() {
        result.setException(new IOException("Unable to send " + this));
    }

    public SettablePromise getResult() {
        return result;
    }

    public int getAttempts() {
        return attempts;
    }

    public ChatRequest getTarget() {
        return target;
    }

    public Class getType() {
        return type;
    }

    public void incrementAttempts() {
        this.attempts++;
    }

    @Override
    public String toString() {
        // A target of class Foo at attempt 2 gives "Foo on attempt #2".
        return String.format("%s on attempt #%s", target.getClass().getSimpleName(), attempts);
    }

    SendAttempt(ChatRequest target, Class type, SettablePromise result, int attempts) {
        this.target = target;
        this.type = type;
        this.result = result;
        this.attempts = attempts;
    }

    static class SendAttemptFactory {

        SendAttempt create(ChatRequest target, Class type) {
            return new SendAttempt(target, type);
        }
    }
}
