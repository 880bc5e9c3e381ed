/*
 * Holds mutable int ids as public static fields whose values are only the literals beside them;
 * names of the form res plus digits equal their values, e.g. res2131820545 is 2131820545.
 */
package app.resources3;

public abstract class StyleIds {
   public static int res2131820545 = 2131820545;
   public static int res2131820546 = 2131820546;
   public static int res2131820550 = 2131820550;
   public static int res2131820553 = 2131820553;
   public static int res2131820554 = 2131820554;
   public static int res2131820555 = 2131820555;
   public static int res2131820556 = 2131820556;


    public static int durationQuantity = 2131828224;
    public static int other_treatments_count = 2131828225;
    public static int snackbarActionAppearance = 2132025856;
    public static int snackbarMessageAppearance = 2132025857;
    public static int ratingCountPlural = 2131827200;
    public static int imageCount = 2131831296;
    public static int ratingCount = 2131828736;
    public static int billingPeriodPrice = 2131831297;
    /**
     * Holds a different value from StringIds2.bottom_sheet_theme (2132023808), so the two cannot
     * be swapped.
     */
    public static int bottomSheetTheme = 2132025858;
}
