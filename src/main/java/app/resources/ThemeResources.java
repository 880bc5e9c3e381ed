/*
 * Two public static non-final int fields in an abstract holder class.
 */
package app.resources;

public abstract class ThemeResources {
    public static int themeA = 2131952239;
    public static int countOverHundred = 2131957760;
}
