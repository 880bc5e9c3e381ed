/*
 * Gathers color resource ids for the call screens into static int fields, so code can reach them
 * through one class; the fields are not final and can be reassigned at runtime.
 */
package app.call;

public abstract class ColorResIds {
    public static int transparent = R.color.ts_transparent;
    public static int white = R.color.ts_white;
    public static int callStatusPending = R.color.ts_callStatusPending;
    public static int spinnerColor = R.color.ts_spinnerColor;
    public static int twilioCallBackground = R.color.ts_twilioCallBackground;
    public static int signalGood = R.color.ts_signalGood;
    public static int signalAverage = R.color.ts_signalAverage;
    public static int signalBad = R.color.ts_signalBad;
    public static int signalDimmed = R.color.ts_signalDimmed;
    public static int trainerImageTint = R.color.ts_trainerImageTint;
}
