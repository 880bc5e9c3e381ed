/*
 * Enum of appointment progress states, each paired with the string key used to identify it in
 * data. valueFromKey turns a key into a constant.
 */
package com.renrinex.base.models;

public enum AppointmentStatus {

    BOOKED("booked"),
    CONFIRMED("confirmed"),
    GET_READY("get-ready"),
    ALMOST_THERE("almost-there"),
    BIT_LATE("slightly-late"),
    LATE("late"),
    IN_PROGRESS("in-progress"),
    FINISHED("finished"),
    UNKNOWN("eta-unknown");

    private final String key;

    AppointmentStatus(String key) {
        this.key = key;
    }

    /**
     * Compares each constant's key with the given string; a null or unrecognized key yields
     * UNKNOWN. Example: "slightly-late" gives BIT_LATE.
     */
    public static AppointmentStatus valueFromKey(String key) {
        for (AppointmentStatus appointmentStatus : AppointmentStatus.values()) {
            if (appointmentStatus.key.equals(key)) {
                return appointmentStatus;
            }
        }
        return UNKNOWN;
    }

}
