package app.call;

/**
 * Non-final static aliases for view ids. Code reading them gets whatever value was last assigned.
 */
public abstract class IdResIds {
    public static int connectionState = R.id.ts_connectionState;
    public static int connectionTimer = R.id.ts_connectionTimer;
    public static int fragmentContainer = R.id.ts_fragment_container;
    public static int localView = R.id.ts_localView;
    public static int localVideoSurface = R.id.ts_localVideoSurface;
    public static int videoMasterFrame = R.id.ts_videoMasterFrame;
    public static int videoMasterLayout = R.id.ts_videoMasterLayout;
    public static int videoSurfaceParent = R.id.ts_videoSurfaceParent;
}
