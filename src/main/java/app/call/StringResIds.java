/*
 * String resource ids for the call screens: connection state, token and the labels for the guest
 * and for oneself.
 */
package app.call;

public abstract class StringResIds {
    public static int connectionState = R.string.ts_connectionState;
    public static int twillioToken = R.string.ts_twillio_token;
    public static int guestLabel = R.string.ts_guestLabel;
    public static int selfLabel = R.string.ts_selfLabel;
}
