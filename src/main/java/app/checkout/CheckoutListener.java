/*
 * Callback that the checkout screen fires once an order has been paid.
 */
package app.checkout;

public interface CheckoutListener {
    void onCheckoutComplete();
}
