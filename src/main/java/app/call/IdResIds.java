/*
 * Gathers view id resources of the call screens into static int fields that callers use instead of
 * the generated ids. Because the fields are not final, a reassignment changes the id that every
 * later lookup through this class gets.
 */
package app.call;

public abstract class IdResIds {
    public static int connectionState = R.id.ts_connectionState;
    public static int connectionTimer = R.id.ts_connectionTimer;
    public static int fragmentContainer = R.id.ts_fragment_container;
    public static int localView = R.id.ts_localView;
    public static int localVideoSurface = R.id.ts_localVideoSurface;
    public static int videoMasterFrame = R.id.ts_videoMasterFrame;
    public static int videoMasterLayout = R.id.ts_videoMasterLayout;
    public static int videoSurfaceParent = R.id.ts_videoSurfaceParent;
    public static int headerView = R.id.ts_headerView;
    public static int dividerView = R.id.ts_dividerView;
    public static int titleText = R.id.ts_titleText;
    public static int logoImage = R.id.ts_logoImage;
    public static int subtitleText = R.id.ts_subtitleText;
    public static int actionImage = R.id.ts_actionImage;
    public static int footerText = R.id.ts_footerText;
    public static int container = R.id.ts_container;
}
