/*
 * Four mutable public static ints; stringa is set in the static block, the others inline.
 */
package app.resources3;

public abstract class StringIds {
    public static int stringa;

    static {
        StringIds.stringa = 2131427403;
    }
    public static int basketButtonEvent = 2131960398;
    public static int basketSummaryEvent = 2131960399;
    public static int favouritesScreen = 2131960400;
}
