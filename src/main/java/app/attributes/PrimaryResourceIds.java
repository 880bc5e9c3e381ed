/*
 * Holds view ids and colour ids from R as public static int fields, each assigned once when the
 * class loads. The fields are not final, so any code can reassign them and every later reader sees
 * the new value.
 */
package app.attributes;

public abstract class PrimaryResourceIds {
    public static int firstId = R.id.status_container;
    public static int secondId = R.id.last_block;
    public static int thirdId = R.id.payment_method_title;
    public static int fourthId = R.id.google_pay_button;
    public static int fifthId = R.id.price_title;
    public static int sixthId = R.id.price_value;
    public static int actionTextColor = R.color.actionTextColor;
    public static int errorColor = R.color.errorColor;
    public static int successColor = R.color.successColor;
    public static int infoColor = R.color.infoColor;
    public static int snackbarTextColor = R.color.snackbarTextColor;
    public static int imageTintColor = R.color.imageTint;
}
