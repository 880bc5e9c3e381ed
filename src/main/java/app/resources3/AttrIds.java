/*
 * Five mutable public static ints: three set in the static block, two by field initializers.
 */
package app.resources3;

public abstract class AttrIds {
    public static int attra;
    public static int attrb;
    public static int attrc;

    static {
        AttrIds.attrc = 2130772007;
        AttrIds.attra = 2130771997;
        AttrIds.attrb = 2130771999;
    }
    public static int dot_alpha_in = 2130843648;
    public static int dot_alpha_out = 2130843649;
}
