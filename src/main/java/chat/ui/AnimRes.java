/*
 * Holds two int identifiers in static fields that are not final, so any code may reassign them.
 */
package chat.ui;

public abstract class AnimRes {
    public static int animRes1 = 2131820548;
    public static int animRes2 = 2131820549;
}
