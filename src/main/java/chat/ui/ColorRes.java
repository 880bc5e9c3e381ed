/*
 * Holds five int identifiers in reassignable static fields. The values rise with the field number
 * but are not contiguous.
 */
package chat.ui;

public abstract class ColorRes {
    public static int colorRes1 = 2131100532;
    public static int colorRes2 = 2131100535;
    public static int colorRes3 = 2131100536;
    public static int colorRes4 = 2131100537;
    public static int colorRes5 = 2131100540;
}
