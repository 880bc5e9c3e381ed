/*
 * Callbacks that a BookingPresenter uses to hand results to the screen, in addition to the
 * inherited payment actions. Each request has a success method and an error method. The error code
 * is null when the request itself threw, and otherwise carries the service's error message.
 */
package app.booking4;

import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Pricing;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.User;
import com.renrinex.base.models.WalletItem;

import java.util.List;

import payment.PaymentActions;

interface BookingView extends PaymentActions {

    void showBookingPricing(Pricing pricing, List<WalletItem> walletItems, Order order);

    void showPricingError(String code);

    void showCancellationPolicies(CancellationPolicies cancellationPolicies);

    void showCancellationError(String code);

    void showTherapists(List<Therapist> therapists);

    void showTherapistsError(String code);

    void showBookingSuccess(Order order);

    void showBookingError(String code);

    void showAccountUpdated(User user, boolean shouldShowConfirmation);

    void showAccountError(String code);
}
