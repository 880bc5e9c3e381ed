package app.resources3;

/**
 * Fields are static but not final, so they are not compile-time constants and cannot be case
 * labels.
 */
public abstract class LayoutIds {
    public static int layouta;
    public static int layoutb;

    static {
        LayoutIds.layouta = 2130903041;
        LayoutIds.layoutb = 2130903043;
    }
}
