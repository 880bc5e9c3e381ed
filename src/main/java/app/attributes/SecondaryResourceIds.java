/*
 * Holds string ids from R in public static int fields, assigned when the class loads and open to
 * reassignment from anywhere.
 */
package app.attributes;

public abstract class SecondaryResourceIds {
    public static int firstStringId = R.string.we_are_updating_payment_method;
    public static int secondStringId = R.string.unable_to_check_google_pay;
    public static int thirdStringId = R.string.something_went_wrong_please_try_again;
    public static int fourthStringId = R.string.you_will_now_be_redirected_to_the_payment_gateway;
    public static int fifthStringId = R.string.apply_therapists_tip;
    public static int sixthStringId = R.string.appointments;
}
