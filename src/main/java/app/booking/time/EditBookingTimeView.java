/*
 * Callbacks through which the presenter reports pricing, cancellation policies and submission
 * results to the screen, on top of the payment callbacks inherited from PaymentActions.
 */
package app.booking.time;

import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Pricing;

import payment.PaymentActions;

interface EditBookingTimeView extends PaymentActions {

    void showPricing(Order newOrder, Pricing newPricing);

    void onPricingError(String error);

    void onSubmitError(String error);

    void onBookingUpdated(Order order);

    void showCancellationPolicies(CancellationPolicies policies);

    void onPoliciesError(String error);
}
