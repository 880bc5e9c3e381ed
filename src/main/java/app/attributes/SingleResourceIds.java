/*
 * Holds one view id from R in a static field.
 */
package app.attributes;

public abstract class SingleResourceIds {
    public static int singleId = R.id.result_message;
}
