/*
 * Five public static non-final int fields in an abstract holder, readable and writable through the
 * class name.
 */
package app.resources;

public abstract class StyleResources {
    public static int styleA = 2132017484;
    public static int styleB = 2132017553;
    public static int styleC = 2132018578;
    public static int tooltipTextAppearance = 2132023296;
    public static int push_sheet_title = 2132025344;
}
