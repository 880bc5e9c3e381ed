/*
 * Holds int values in public static, non-final fields of an abstract class; reads go through the
 * class name and see the current value, since javac inlines only final constants. Each value comes
 * from its initializer when the class is initialized.
 */
package app.resources;

public abstract class DrawableResources {
    public static int drawableA = 2131230863;
    public static int drawableB = 2131230878;
    public static int drawableC = 2131230898;
    public static int drawableD = 2131230910;
    public static int drawableE = 2131230913;
    public static int drawableF = 2131230930;
    public static int drawableG = 2131230973;
    public static int drawableH = 2131231040;
    public static int drawableI = 2131231220;
    public static int drawableJ = 2131231266;
    public static int drawableK = 2131231284;
    public static int drawableL = 2131231285;
    public static int drawableM = 2131231592;
    public static int arrowDown = 2131236866;
    public static int arrowUp = 2131236867;
    public static int backIcon = 2131236868;
    public static int checkboxBackground = 2131236869;
    public static int inputDivider = 2131236870;
    public static int listItemBackground = 2131236871;
    public static int titleBackground = 2131236872;
    public static int titleEndIcon = 2131236873;
    /**
     * tooltipBackground also exists in ColorResources with a different value; statically importing
     * both makes a bare use ambiguous, so qualify it by class name.
     */
    public static int tooltipBackground = 2131236874;
    public static int push_sheet_image = 2131238922;
    public static int ic_push_point_one = 2131238923;
    public static int ic_push_point_two = 2131238924;
    public static int ic_push_point_three = 2131238925;
    public static int ic_promo = 2131238926;
}
