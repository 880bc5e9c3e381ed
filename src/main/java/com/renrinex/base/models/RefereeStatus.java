/*
 * Maps a referee's status text onto three states.
 */
package com.renrinex.base.models;

public enum RefereeStatus {

    SIGNED_UP("signed-up"),
    BOOKED("booked"),
    USED("used");

    private final String key;

    RefereeStatus(String key) {
        this.key = key;
    }

    /**
     * Uses an exact, case-sensitive match, so null or unknown text such as "Booked" gives
     * SIGNED_UP.
     */
    public static RefereeStatus valueFromKey(String key) {
        for (RefereeStatus status : RefereeStatus.values()) {
            if (status.getKey().equals(key))
                return status;
        }
        return SIGNED_UP;
    }

    private String getKey() {
        return key;
    }
}
