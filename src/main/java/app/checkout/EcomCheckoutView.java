package app.checkout;

import com.renrinex.base.models.Currency;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.Order;

import java.util.List;

import payment.PaymentActions;

/**
 * What EcomCheckoutPresenter reports to the shop checkout (EcomCheckoutFragment): the booking,
 * the stored basket, the delivery addresses, the priced order and the payment's outcome.
 */
public interface EcomCheckoutView extends PaymentActions {

    void onOrderLoaded(Order order);

    void onLoadError(String message);

    void onBasketSaved(List list);

    void onBasketError(String message);

    void onAddressesLoaded(List list);

    void showOrderSummary(EcomOrder order, Currency currency);

    void onAddressError(String message);

    void onCheckoutSuccess();

    void onCheckoutError(String message);

    void onPaymentError(String message);
}
