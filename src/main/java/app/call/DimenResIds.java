/*
 * Gathers dimension resource ids for the call screens, such as paddings, elevations and the three
 * bar heights, into static int fields that are not final.
 */
package app.call;

public abstract class DimenResIds {
    public static int defaultElevation = R.dimen.ts_defaultElevation;
    public static int maxCardElevation = R.dimen.ts_maxCardElevation;
    public static int padding10 = R.dimen.ts_padding10;
    public static int padding20 = R.dimen.ts_padding20;
    public static int padding5 = R.dimen.ts_padding5;
    public static int barWidth = R.dimen.ts_barWidth;
    public static int barSpacing = R.dimen.ts_barSpacing;
    public static int firstBarHeight = R.dimen.ts_firstBarHeight;
    public static int secondBarHeight = R.dimen.ts_secondBarHeight;
    public static int thirdBarHeight = R.dimen.ts_thirdBarHeight;
}
