/*
 * Holds a single int identifier in a reassignable static field.
 */
package chat.ui;

public abstract class RawRes {
    public static int rawRes1 = 2131689472;
}
