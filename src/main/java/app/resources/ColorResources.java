/*
 * Holds named int values as public static fields of an abstract class with no instance members, so
 * they are read through the class name only. The fields are not final: they are not compile-time
 * constants, so no switch case label can use them, and any code may reassign one, changing it for
 * every later reader.
 */
package app.resources;

public abstract class ColorResources {
    /**
     * Letter names such as colorA give no hint of use, so search for references before changing a
     * value.
     */
    public static int colorA = 2131099694;
    public static int colorB = 2131099700;
    public static int colorC = 2131099701;
    public static int colorD = 2131099707;
    public static int colorE = 2131099708;
    public static int colorF = 2131099726;
    public static int colorG = 2131099768;
    public static int colorH = 2131099835;
    public static int colorI = 2131099844;
    public static int colorJ = 2131100513;
    public static int colorK = 2131100514;
    public static int colorL = 2131100603;
    public static int colorM = 2131100606;
    public static int colorN = 2131100634;
    public static int imageTint = 2131106304;
    public static int barBackground = 2131105792;
    public static int buttonBackground = 2131105793;
    public static int buttonForeground = 2131105794;
    public static int defaultIconTint = 2131105795;
    public static int dividerTint = 2131105796;
    public static int errorTipBackground = 2131105797;
    public static int pillBackground = 2131105798;
    public static int pillStroke = 2131105799;
    public static int pillSubtitle = 2131105800;
    public static int pillTitle = 2131105801;
    public static int selectionStroke = 2131105802;
    public static int tooltipBackground = 2131105803;
    public static int tooltipText = 2131105804;
}
