/*
 * Parses a cancellation-policy map received as its string form, such as "{48=0, 24=50.0}", into a
 * full-refund threshold and a partial-refund threshold and value. Fields stay 0 when the input is
 * null, empty or has no matching entries.
 */
package com.renrinex.base.models;

public class CancellationPolicies {
    private int fullRefundThreshold;
    private int partialRefundThreshold;
    private int partialRefundValue;

    /**
     * Strips the braces, splits on commas and then on "=", keeping only entries with exactly two
     * parts. Keys are parsed as ints and values are rounded floats, so a malformed number throws
     * NumberFormatException. A value of 0 sets the full-refund threshold, 100 is ignored, and any
     * other value sets the partial pair, with later entries overwriting earlier ones. Example:
     * "{48=0.0, 24=50.0, 0=100.0}" gives full 48, partial 24 and value 50.
     */
    public CancellationPolicies(String stringifiedMap) {
        if (stringifiedMap == null || stringifiedMap.isEmpty()) {
            return;
        }
        String[] entries = stringifiedMap.replace("{", "").replace("}", "").split(",");
        for (String entry : entries) {
            String[] keyValue = entry.split("=");
            if (keyValue.length == 2) {
                final int threshold = Integer.parseInt(keyValue[0].trim());
                final int percentage = Math.round(Float.parseFloat(keyValue[1].trim()));
                if (percentage == 0) {
                    this.fullRefundThreshold = threshold;
                } else if (percentage != 100) {
                    this.partialRefundThreshold = threshold;
                    this.partialRefundValue = percentage;
                }
            }
        }
    }

    public int getFullRefundThreshold() {
        return this.fullRefundThreshold;
    }

    public int getPartialRefundThreshold() {
        return this.partialRefundThreshold;
    }

    public int getPartialRefundValue() {
        return this.partialRefundValue;
    }

    public enum CancellationTypes {NO_CANCELLATION, PARTIAL_REFUND, FULL_REFUND}
}
