/*
 * Six mutable public static ints: layouta and layoutb are set in the static block, the rest by
 * field initializers, and all are read at runtime since none is final.
 */
package app.resources3;

public abstract class LayoutIds {
    public static int layouta;
    public static int layoutb;

    static {
        LayoutIds.layouta = 2130903041;
        LayoutIds.layoutb = 2130903043;
    }
    public static int giftVoucherSteps = 2130913792;
    public static int month_names = 2130913793;
    public static int therapistRow = 2131563055;
    public static int therapistFooter = 2131563117;
    public static int dialogCustomAmount = 2131566602;
    public static int layoutGiftVouchersSelect = 2131566603;
}
