/*
 * Holds mutable int ids as public static fields; BaseScreenFragment's onCreate passes dialogTheme
 * to setStyle together with STYLE_NO_FRAME. Names of the form res plus digits equal their values,
 * e.g. res2132017156 is 2132017156.
 */
package app.resources3;

public abstract class StringIds2 {

    public static int res2132017156 = 2132017156;
    public static int res2132017539 = 2132017539;
    // theme passed along with the dialog style in BaseScreenFragment
    public static int dialogTheme = 2132017553;
    public static int res2132017565 = 2132017565;
    public static int res2132018155 = 2132018155;
    public static int res2132018162 = 2132018162;
    public static int res2132018580 = 2132018580;
    public static int res2132018585 = 2132018585;
    public static int res2132018588 = 2132018588;
    public static int res2132018596 = 2132018596;
    public static int res2132018605 = 2132018605;
    /**
     * Holds 2132023808, not the 2132025858 of StyleIds.bottomSheetTheme.
     */
    public static int bottom_sheet_theme = 2132023808;
    public static int discountDialogStyle = 2132027904;
    public static int subtotalTextAppearance = 2132024832;
    public static int itemTextAppearance = 2132024833;
    public static int totalTextAppearance = 2132024834;
}
