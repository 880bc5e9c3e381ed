/*
 * Builds a promise for sending the given ChatRequest with a Class.
 */
package retry;

import chat.ChatRequest;

import promise.Promise;

public interface AttemptFactory {

    Promise create(ChatRequest target, Class type);
}
