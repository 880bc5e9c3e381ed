/*
 * Holds eleven int identifiers in static fields that are not final, so they are not compile-time
 * constants and cannot serve as switch case labels. Their values increase with the field number.
 */
package chat.ui;

public abstract class DrawableRes {
    public static int drawableRes1 = 2131230847;
    public static int drawableRes2 = 2131231017;
    public static int drawableRes3 = 2131231018;
    public static int drawableRes4 = 2131231024;
    public static int drawableRes5 = 2131231025;
    public static int drawableRes6 = 2131231027;
    public static int drawableRes7 = 2131231305;
    public static int drawableRes8 = 2131231306;
    public static int drawableRes9 = 2131231510;
    public static int drawableRes10 = 2131231513;
    public static int drawableRes11 = 2131231515;
}
