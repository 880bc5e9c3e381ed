/*
 * Public static int fields, not final, in an abstract class, read through the class name. Every
 * value is set by its field initializer when the class is initialized, which the first access to
 * any of these fields triggers.
 */
package app.resources;

public abstract class DimenResources {
    public static int dimenA = 2131165438;
    public static int dimenB = 2131166206;
    public static int dimenC = 2131166208;
    public static int dimenD = 2131166210;
    public static int dimenE = 2131166211;
    public static int dimenF = 2131166212;
    public static int dimenG = 2131166216;
    public static int dimenH = 2131166218;
    public static int snackbarCornerRadius = 2131171840;
    public static int buttonElevation = 2131171330;
    public static int buttonWidth = 2131171331;
    public static int iconSizeLarge = 2131171332;
    public static int iconSizeSmall = 2131171333;
    public static int inputStartPadding = 2131171334;
    public static int layoutStartPadding = 2131171335;
    public static int pillSpacing = 2131171336;
    public static int titleIconPadding = 2131171337;
    public static int firstItemStartMargin = 2131172877;
    public static int itemHorizontalMargin = 2131172878;
    public static int lastItemEndMargin = 2131172879;
    /**
     * Snake_case names sit beside camelCase ones; code must refer to them exactly as spelled.
     */
    public static int snackbar_margin_bottom = 2131173378;
    public static int snackbar_margin_horizontal = 2131173379;
    public static int spacing_medium = 2131173380;
    public static int spacing_small = 2131173381;
}
