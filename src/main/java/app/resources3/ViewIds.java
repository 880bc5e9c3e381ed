/*
 * Holds one mutable public static int, viewa, set in a static block.
 */
package app.resources3;

public abstract class ViewIds {
    public static int viewa;

    static {
        ViewIds.viewa = 2131296259;
    }
}
