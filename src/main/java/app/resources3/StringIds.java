package app.resources3;

/**
 * Fields are static but not final, so they are not compile-time constants and cannot be case
 * labels.
 */
public abstract class StringIds {
    public static int stringa;

    static {
        StringIds.stringa = 2131427403;
    }
}
