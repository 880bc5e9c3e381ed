/*
 * Layout resource ids for the call screens, held in static fields that are not final.
 */
package app.call;

public abstract class LayoutResIds {
    public static int videoCall = R.layout.ts_video_call;
    public static int content = R.layout.ts_content;
}
