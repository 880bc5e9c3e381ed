/*
 * Holds public static int values and no logic. The thirty fields from dimenA to dimenz get their
 * values in one static block, and the named fields after it get theirs from field initializers.
 * Java runs both in textual order the first time the class is used, so the block runs before the
 * named initializers. None is final, so none is a compile-time constant: callers read the current
 * value at runtime, cannot use them as switch case labels, and any code can reassign them.
 */
package app.resources3;

public abstract class DimenIds {
    /**
     * Declared without initializers; each one is given its value in the static block below.
     */
    public static int dimenA;
    public static int dimenB;
    public static int dimenC;
    public static int dimenD;
    public static int dimena;
    public static int dimenb;
    public static int dimenc;
    public static int dimend;
    public static int dimene;
    public static int dimenf;
    public static int dimeng;
    public static int dimenh;
    public static int dimeni;
    public static int dimenj;
    public static int dimenk;
    public static int dimenl;
    public static int dimenm;
    public static int dimenn;
    public static int dimeno;
    public static int dimenp;
    public static int dimenq;
    public static int dimenr;
    public static int dimens;
    public static int diment;
    public static int dimenu;
    public static int dimenv;
    public static int dimenw;
    public static int dimenx;
    public static int dimeny;
    public static int dimenz;

    static {
        // Assigns every one of the thirty fields declared above, in an order unrelated to their
        // declaration: dimenA comes first and dimenl last. A field added above without a line here
        // keeps its default of 0.
        DimenIds.dimenA = 2131166261;
        DimenIds.dimenc = 2131165277;
        DimenIds.dimeno = 2131166204;
        DimenIds.dimenx = 2131166227;
        DimenIds.dimene = 2131165304;
        DimenIds.dimenf = 2131165305;
        DimenIds.dimenp = 2131166206;
        DimenIds.dimenj = 2131165439;
        DimenIds.dimeny = 2131166228;
        DimenIds.dimenv = 2131166216;
        DimenIds.dimenk = 2131165472;
        DimenIds.dimenq = 2131166208;
        DimenIds.diment = 2131166212;
        DimenIds.dimeng = 2131165428;
        DimenIds.dimenb = 2131165266;
        DimenIds.dimena = 2131165265;
        DimenIds.dimenm = 2131166160;
        DimenIds.dimenn = 2131166161;
        DimenIds.dimenr = 2131166209;
        DimenIds.dimens = 2131166211;
        DimenIds.dimenz = 2131166260;
        DimenIds.dimenC = 2131166268;
        DimenIds.dimenu = 2131166215;
        DimenIds.dimenw = 2131166220;
        DimenIds.dimenB = 2131166262;
        DimenIds.dimenD = 2131166286;
        DimenIds.dimend = 2131165291;
        DimenIds.dimenh = 2131165436;
        DimenIds.dimeni = 2131165438;
        DimenIds.dimenl = 2131165907;
    }
    /**
     * From here on each value comes from its own field initializer, so these fields need no entry
     * in the static block; reordering them changes no value because none reads another.
     */
    public static int smallStarPadding = 2131171328;
    public static int smallStarSize = 2131171329;
    public static int gridSpacing = 2131172864;
    public static int bottom_sheet_height = 2131171841;
    public static int ratingCardHeight = 2131173376;
    public static int PRODUCTS_LIST_TOP_MARGIN = 2131172865;
    public static int coupleTopMargin = 2131172866;
    public static int listSpacing = 2131172867;
    public static int list_divider_spacing = 2131172868;
    public static int marker_border_width = 2131172869;
    public static int nudgeItemSpacing = 2131172870;
    public static int portfolio_image_size = 2131172871;
    public static int portfolio_item_spacing = 2131172872;
    public static int portfolio_spacing = 2131172873;
    public static int promoted_review_spacing = 2131172874;
    public static int tips_top_margin = 2131172875;
    public static int tips_top_offset = 2131172876;
    public static int formInputPaddingEnd = 2131171338;
    public static int formInputPaddingStart = 2131171339;
    public static int formLabelMargin = 2131171340;
    public static int actionBarButtonSize = 2131171341;
    public static int actionBarHeight = 2131171342;
    public static int actionBarOffset = 2131171343;
    public static int secondActionButtonOffset = 2131171344;
    public static int slotTopMargin = 2131171345;
    public static int icon_corner_radius = 2131172880;
    public static int card_horizontal_margin = 2131172881;
    public static int categoryGridSpacing = 2131172882;
    public static int status_bar_height = 2131171842;
    public static int tierItemMargin = 2131173888;
    public static int rewardItemMargin = 2131173889;
    public static int treatmentListTopMargin = 2131173890;
    public static int inputPaddingStart = 2131171346;
    public static int inputPaddingEnd = 2131171347;
    public static int slotSpacing = 2131171348;
    public static int snackbarSpacing = 2131173891;
    public static int snackbarIconPadding = 2131173892;
    public static int highlightedItemWidth = 2131171843;
    public static int fadeOutOffset = 2131175936;
    public static int slideInOffset = 2131173893;
    public static int startMorphingOffset = 2131173894;
    public static int tabsThresholdExtra = 2131173895;
    public static int tabsThresholdReduction = 2131173896;
    public static int snackbarMargin = 2131173377;
    public static int subtotalDividerMargin = 2131172883;
    public static int voucherTypeSpacing = 2131173382;
    public static int dimen16 = 2131173897;
    public static int topBarImageRatio = 2131173898;
    public static int list_item_spacing = 2131172884;
    public static int category_item_ratio = 2131172885;
}
