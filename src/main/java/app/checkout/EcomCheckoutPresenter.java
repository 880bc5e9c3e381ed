/*
 * Every request here has the same shape: a call on the app's service is passed to the inherited
 * subscribeObservable together with a SafeObjectTask. Its onError logs the throwable under TAG and
 * reports a null message to the view. Its handleResult reports the body only for a successful
 * response that has a body, and otherwise the server's message from getErrorMessage. The views
 * hear back only through EcomCheckoutView callbacks, and each request has its own success
 * callback, though some share an error callback. Google Pay readiness and express payment are
 * handed straight to the inherited payment engine.
 */
package app.checkout;

import android.app.Activity;

import com.google.android.gms.wallet.TransactionInfo;
import com.renrinex.base.data.network.requests.GetEcomPricingRequest;
import com.renrinex.base.data.network.requests.SubmitEcomOrderRequest;
import com.renrinex.base.data.network.responses.GetAddressesResponse;
import com.renrinex.base.data.network.responses.GetEcomBasketResponse;
import com.renrinex.base.data.network.responses.GetEcomPricingResponse;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.data.network.responses.SubmitEcomOrderResponse;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.PaymentData;

import java.util.List;

import api.SafeObjectTask;
import app.log.AppLogger;
import app.startup.AppPlugin;
import payment.PaymentPresenter;
import retrofit2.Response;

/**
 * The shop checkout's presenter (EcomCheckoutFragment): loads the booking, its stored shop basket
 * and the user's addresses, prices the basket for the chosen delivery address and pays for it
 * through the payment engine it extends (card, 3-D Secure and Google Pay). It uses the shop
 * endpoints of ApiService that nothing else calls.
 */
public class EcomCheckoutPresenter extends PaymentPresenter {

    private static final String TAG = "AddressSearchPresenter";

    /**
     * countryId goes to PaymentPresenter as it stands; the one-argument constructor leaves that
     * choice to the superclass.
     */
    public EcomCheckoutPresenter(EcomCheckoutView view, String countryId) {
        super(view, countryId);
    }

    public EcomCheckoutPresenter(EcomCheckoutView view) {
        super(view);
    }

    /**
     * The cast holds because both constructors only accept an EcomCheckoutView; a view set any
     * other way would fail here with ClassCastException.
     */
    private EcomCheckoutView getView() {
        return (EcomCheckoutView) view;
    }

    /**
     * Success needs a successful response and a non-null body, so a successful empty body is still
     * reported through onLoadError, with getErrorMessage's text.
     */
    public void loadOrder(long bookingId) {
        subscribeObservable(AppPlugin.getInstance().getService().getBooking(bookingId), new SafeObjectTask<Response<SingleBookingResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while loading the booking", e);
                getView().onLoadError(null);
            }

            @Override
            public void handleResult(Response<SingleBookingResponse> result) {
                if (result.isSuccessful() && result.body() != null) {
                    getView().onOrderLoaded(result.body().getBooking());
                } else {
                    getView().onLoadError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }

    /**
     * The basket is looked up by both booking id and basket id, and a loaded basket is reported
     * through onBasketSaved, the same callback that a stored basket uses.
     */
    public void loadBasket(long bookingId, String basketId) {
        subscribeObservable(AppPlugin.getInstance().getService().getEcomBasket(bookingId, basketId), new SafeObjectTask<Response<GetEcomBasketResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while loading the shop basket", e);
                getView().onBasketError(null);
            }

            @Override
            public void handleResult(Response<GetEcomBasketResponse> result) {
                if (result.isSuccessful() && result.body() != null) {
                    getView().onBasketSaved(result.body().getBasket());
                } else {
                    getView().onBasketError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }

    /**
     * Failures here go to onBasketError, the callback loadBasket also uses, so the view cannot
     * tell an address failure from a basket failure by the callback alone.
     */
    public void loadAddresses() {
        subscribeObservable(AppPlugin.getInstance().getService().getAddresses(), new SafeObjectTask<Response<GetAddressesResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while loading the addresses", e);
                getView().onBasketError(null);
            }

            @Override
            public void handleResult(Response<GetAddressesResponse> result) {
                if (result.isSuccessful() && result.body() != null) {
                    getView().onAddressesLoaded(result.body().getAddresses());
                } else {
                    getView().onBasketError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }

    /**
     * Prices the basket for delivery to the address; the view gets the priced order and its
     * currency.
     */
    public void updateEcomOrder(long orderId, List products, Address address) {
        // The address goes into the pricing request with the product list. A successful response
        // whose body has no order is treated as a failure, so a successful reply with a null order
        // reaches onAddressError rather than showOrderSummary.
        subscribeObservable(AppPlugin.getInstance().getService().calculateEcomPricing(orderId, new GetEcomPricingRequest(products, address)),
                new SafeObjectTask<Response<GetEcomPricingResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while pricing the shop order", e);
                getView().onAddressError(null);
            }

            @Override
            public void handleResult(Response<GetEcomPricingResponse> result) {
                if (result.isSuccessful() && result.body() != null && result.body().getOrder() != null) {
                    getView().showOrderSummary(result.body().getOrder(), result.body().getCurrency());
                } else {
                    getView().onAddressError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }

    /**
     * A 402 starts 3-D Secure (the view then submits again with the verified payment data).
     */
    public void payEcomOrder(Activity activity, EcomOrder ecomOrder, PaymentData paymentData) {
        // The submit endpoint is keyed by the order's own id, and the request carries both the
        // order and the payment data.
        subscribeObservable(AppPlugin.getInstance().getService().submitEcomOrder(ecomOrder.getOrderId(), new SubmitEcomOrderRequest(ecomOrder, paymentData)),
                new SafeObjectTask<Response<SubmitEcomOrderResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while paying the shop order", e);
                getView().onCheckoutError(null);
            }

            @Override
            public void handleResult(Response<SubmitEcomOrderResponse> result) {
                // handleThreeDSecure is asked first because a 402 is not a successful response.
                // Checked later, the 3-D Secure case would fall through to onCheckoutError. When
                // it returns true, the view only gets onPaymentProcessing.
                if (handleThreeDSecure(activity, result, ecomOrder.getTotal())) {
                    getView().onPaymentProcessing();
                } else if (result.isSuccessful()) {
                    // Any successful response counts as paid; the body is not read.
                    getView().onCheckoutSuccess();
                } else {
                    getView().onCheckoutError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }
        });
    }

    /**
     * The Google Pay flow itself lives in PaymentPresenter; this only passes the checkout's
     * activity and transaction info to it.
     */
    public void startExpressPayment(Activity activity, TransactionInfo transactionInfo) {
        payWithGooglePay(activity, transactionInfo);
    }

    /**
     * Readiness is checked through the inherited engine, which reports to the view through
     * PaymentActions.
     */
    public void refreshPaymentState(Activity activity) {
        checkGooglePayReady(activity);
    }
}
