/*
 * Immutable pair of a therapist id and a tip amount, set once in the constructor and only read
 * afterwards.
 */
package com.renrinex.base.models;

public class TherapistTipping {

    private final long therapistId;
    private final double tip;

    public TherapistTipping(long therapistId, double tip) {
        this.therapistId = therapistId;
        this.tip = tip;
    }

    public long getTherapistId() {
        return therapistId;
    }

    public double getTip() {
        return tip;
    }

}
