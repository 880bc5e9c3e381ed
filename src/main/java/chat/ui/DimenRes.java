/*
 * Holds two int identifiers in reassignable static fields.
 */
package chat.ui;

public abstract class DimenRes {
    public static int dimenRes1 = 2131165319;
    public static int dimenRes2 = 2131166181;
}
