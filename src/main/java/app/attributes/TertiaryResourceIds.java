/*
 * Holds four style ids from R in public static int fields.
 */
package app.attributes;

public abstract class TertiaryResourceIds {
    public static int firstStyleId = R.style.Theme_Auto;
    public static int secondStyleId = R.style.ProgressBar_Horizontal;
    public static int actionTextStyle = R.style.actionTextStyle;
    public static int messageTextStyle = R.style.messageTextStyle;
}
