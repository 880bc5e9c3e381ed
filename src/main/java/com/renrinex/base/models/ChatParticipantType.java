/*
 * Enum of chat participant roles, each with the key string stored in chat data; THERAPIST uses the
 * key "worker".
 */
package com.renrinex.base.models;

public enum ChatParticipantType {
    USER("user"),
    THERAPIST("worker");

    private final String key;

    ChatParticipantType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
