/*
 * Drives the payment flow behind a view that implements PaymentActions. On construction it fetches
 * the gateways for the customer id and wraps each one it can map in a BaseGateway. Each payment
 * path picks a gateway by type (card, PayPal or Google Pay) and gets PaymentData from it. For card
 * and PayPal it then posts that data through the interactor, and a 402 answer can start 3-D Secure
 * on the gateway named in the error. Gateway-dependent calls do nothing until the list has loaded,
 * and results reach the view only through its callbacks.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import app.log.AppLogger;
import retrofit2.Response;
import app.resources3.StringResources;
import app.startup.AppPlugin;
import com.google.android.gms.wallet.AutoResolveHelper;
import analytics.AnalyticsTracker;
import api.SafeObjectTask;
import presenter.BasePresenter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.TransactionInfo;
import com.renrinex.base.data.network.responses.GetPaymentGateway;
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.Gateway;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentGateway;
import com.renrinex.base.models.PaymentType;
import com.mivobex.data.network.interactors.PaymentMethodsInteractor;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.delegates.payment.gateways.BaseGateway;

import java.util.ArrayList;
import java.util.List;

public class PaymentPresenter<V extends PaymentActions> extends BasePresenter<V> {

    /**
     * Log tag passed with each log call in this class.
     */
    private static final String TAG;

    /**
     * Sent with the payment gateways request.
     */
    private final String customerId;

    /**
     * Current payment gateways list
     */
    private List gateways;

    /**
     * Payment repository plugin
     */
    private AppPlugin paymentRepository;

    /**
     * Network interactor
     */
    private PaymentMethodsInteractor nonceService;

    /**
     * Receives the method added, method failed and 3-D Secure started events, each tagged with the
     * Payment category.
     */
    private AnalyticsTracker analytics;

    /**
     * Creates a PaymentPresenter and starts loading the payment gateways
     */
    protected PaymentPresenter(V view, String customerId) {
        super(view);
        this.customerId = customerId;
        this.paymentRepository = AppPlugin.getInstance();
        this.analytics = AnalyticsTracker.getInstance();
        // Starts the fetch at once, so onGatewaysLoaded or onGatewayError can reach the view as
        // soon as the subscription delivers. When the interactor constructor is used, nonceService
        // is still null here, but loadGateways does not use it.
        loadGateways();
    }

    /**
     * The list stays null until the first successful gateway response. This separates "not loaded
     * yet" from "loaded but empty", and a failed load leaves the list as it was.
     */
    private boolean hasGateways() {
        return gateways != null;
    }

    /**
     * Shared last step of card and PayPal. It shows processing and posts the data with the
     * optional postcode. On a success with a body, it tracks the added event and reports success
     * with no method; any other response goes to handleNonceResult. Without an interactor nothing
     * happens, not even the processing message.
     */
    private void postNonce(final Activity activity, PaymentData paymentData, String postcode) {
        if (nonceService == null) {
            return;
        }

        this.view.showMessage(StringResources.processing);
        subscribeObservable(
                nonceService.addPaymentMethod(paymentData, postcode),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(PaymentPresenter.TAG, "error while posting nonce", e);
                        view.showErrorDialog(null, null);
                    }

                    @Override
                    public void handleResult(Object object) {
                        Response response = (Response) object;
                        if (!response.isSuccessful() || response.body()==null) {
                            handleNonceResult(activity, response);
                            return;
                        }
                        analytics.trackEvent(
                                StringResources.eventPaymentMethodAdded,
                                Pair.create("category", "Payment"),
                                Pair.create("type", "card"));
                        view.onPaymentSucceeded(null);
                    }
                });
    }

    private void handleNonceResult(Activity activity, Response response) {
        // A 402 response that starts 3-D Secure counts as handled here, so no failure event or
        // error dialog follows it.
        if (handleThreeDSecure(activity, response, 0.0)) {
            analytics.trackEvent(
                    StringResources.eventThreeDSecureStarted,
                    Pair.create("category", "Payment"));
        } else if (!response.isSuccessful() || response.body() == null) {
            // The parsed code serves as the analytics message and as the default message resource
            // for the dialog. The delegate translates that resource because no message text is
            // passed.
            String backendError = paymentRepository.parseErrorCode(response);
            analytics.trackEvent(
                    StringResources.eventPaymentMethodFailed,
                    Pair.create("category", "Payment"),
                    Pair.create("type", "card"),
                    Pair.create("message", backendError));
            view.showErrorDialog(null, backendError);
        } else {
            view.onPaymentSucceeded(null);
        }
    }

    /**
     * Tokenizes the given card and posts the result
     */
    public void payWithCard(final Activity activity, BankCard bankCard) {
        // Nothing happens when no loaded gateway lists the card type.
        BaseGateway g = getGateway(PaymentType.CARD);
        if (g != null) {
            subscribeObservable(g.tokenizeCard(activity, bankCard), new SafeObjectTask() {
                @Override
                public void onError(Throwable e) {
                    view.showErrorDialog(e.getMessage(), null);
                }

                @Override
                public void handleResult(Object object) {
                    PaymentData paymentData = (PaymentData) object;
                    // The postcode comes from the card and is posted alongside the tokenized data.
                    postNonce(activity, paymentData, bankCard.getPostcode());
                }
            });
        }

    }

    /**
     * Requests PayPal payment data and posts the result
     */
    public void payWithPayPal(final Activity activity) {
        BaseGateway g = getGateway(PaymentType.PAYPAL);
        if (g != null) {
            subscribeObservable(g.fetchClientToken(activity), new SafeObjectTask() {
                @Override
                public void onError(Throwable e) {
                    view.showErrorDialog(e.getMessage(), null);
                }

                @Override
                public void handleResult(Object object) {
                    PaymentData paymentData = (PaymentData) object;
                    postNonce(activity, paymentData, null);
                }
            });
        } else if (hasGateways()) {
            AppLogger.logWarning(TAG, "paypal is not supported");
        }
    }

    /**
     * Returns true when a 402 starts 3-D Secure through the matching gateway. Returns false when
     * gateways are not loaded, no 3-D Secure error can be read, or no gateway name matches.
     */
    protected boolean handleThreeDSecure(Activity activity, Response response, final double amount) {
        // Only a 402 response is handled here
        if (response.code() != 402) {
            return false;
        }

        if (!hasGateways()) {
            return false;
        }

        // Attempt to get a ThreeDSecureErrorResponse instance from the failed response
        final ThreeDSecureErrorResponse threeDSecureError = paymentRepository.parseThreeDSecureError(response);
        if (threeDSecureError == null) {
            return false;
        }

        // Check each gateway,
        // until we find the one that produced the ThreeDSecureErrorResponse
        for (BaseGateway g : (List<BaseGateway>) gateways) {
            // Compares each gateway's name with the gateway named in the error. The first match
            // starts its 3-D Secure challenge with the error's nonce and the given amount.
            if (g.getName().equals(threeDSecureError.getGateway())) {
                subscribeObservable(g.startThreeDSecure(activity,
                        threeDSecureError.getNonce(), amount), new SafeObjectTask() {
                    @Override
                    public void onError(Throwable e) {
                        view.onPaymentFailed(e.getMessage());
                    }

                    @Override
                    public void handleResult(Object object) {
                        PaymentData paymentData = (PaymentData) object;
                        view.onThreeDSecureRequired(paymentData, threeDSecureError);
                    }
                });
                // Returns true as soon as the challenge is subscribed, before its outcome. A
                // challenge error later reaches the view as onPaymentFailed; a result reaches it
                // as onThreeDSecureRequired together with the original error.
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the given result to the payment methods interactor
     */
    public void payWithVaultToken(String result) {
        if (nonceService == null) {
            return;
        }
        this.view.showMessage(StringResources.processing);
        // Any result delivered by this call counts as an added method. Only an error from the call
        // produces the failed event and the dialog.
        subscribeObservable(nonceService.completeThreeDsForNewPaymentMethod(result), new SafeObjectTask() {
            @Override
            public void onError(Throwable e) {
                analytics.trackEvent(
                        StringResources.eventPaymentMethodFailed,
                        Pair.create("category", "Payment"),
                        Pair.create("type", "card"));
                view.showErrorDialog(e.getMessage(), null);
            }

            @Override
            public void handleResult(Object object) {
                analytics.trackEvent(
                        StringResources.eventPaymentMethodAdded,
                        Pair.create("category", "Payment"),
                        Pair.create("type", "card"));
                view.onPaymentSucceeded(null);
            }
        });
    }

    /**
     * Returns the gateway that supports the given payment type, if there's one
     */
    public BaseGateway getGateway(PaymentType paymentType) {
        if (hasGateways()) {
            for (BaseGateway g : (List<BaseGateway>) gateways) {
                // Returns the first gateway, in server order, whose tokenization types contain the
                // type's key; gateways with no type list are skipped. Example: with A listing
                // card, and B listing card and paypal, CARD gives A and PAYPAL gives B.
                if (g.getTokenizationTypes() != null && g.getTokenizationTypes().contains(paymentType.getKey())) {
                    return g;
                }
            }

            // Logged only when the list is loaded and no gateway matched.
            AppLogger.logWarning(TAG, paymentType.getKey() + " is not supported");
        }

        return null;
    }

    /**
     * Loads payment gateways
     */
    public void loadGateways() {
        // The delegate calls this again from its retry dialog, and each success replaces the list.
        subscribeObservable(paymentRepository.getService().getPaymentGateway(customerId),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(PaymentPresenter.TAG, "error while getting payment gateways", e);
                        // A transport error sends no error code. A failed response sends the
                        // parsed code, which the delegate translates for its retry dialog.
                        view.onGatewayError(null);
                    }

                    @Override
                    public void handleResult(Object object) {
                        Response response = (Response) object;
                        if (!response.isSuccessful() || response.body() == null) {
                            view.onGatewayError(paymentRepository.parseErrorCode(response));
                        } else {
                            // Server gateways that BaseGateway.create cannot map come back null
                            // and are dropped. So the list can be empty yet non-null, and it still
                            // counts as loaded.
                            gateways = new ArrayList<>();
                            for (PaymentGateway gateway :
                                    ((GetPaymentGateway) response.body()).getGateways()) {
                                BaseGateway baseGateway = BaseGateway.create(gateway);
                                if (null != baseGateway) {
                                    gateways.add(baseGateway);
                                }
                            }
                            // The delegate reacts by checking Google Pay readiness and PayPal
                            // support, so both depend on the list built just above.
                            view.onGatewaysLoaded();
                        }
                    }
                });
    }

    /**
     * Checks if the given payment type is supported.
     * Can only return true after the payment gateways have been received.
     */
    public boolean isSupported(PaymentType paymentType) {
        return hasGateways() && (getGateway(paymentType) != null);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1500 is handled; any other code is ignored.
        switch (requestCode) {
            case 1500:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The fully qualified Google wallet PaymentData is needed because the
                        // app's own PaymentData is imported under the same simple name.
                        com.google.android.gms.wallet.PaymentData paymentData =
                                com.google.android.gms.wallet.PaymentData.getFromIntent(data);
                        // A missing wallet result and a missing token both give the same error
                        // text.
                        if (null == paymentData || paymentData.getPaymentMethodToken() == null) {
                            view.onPaymentDataError("Google Pay token is null");
                        } else {
                            // Only the token string is carried over, into the app's PaymentData,
                            // tagged with the checkout gateway and the Google Pay type.
                            view.onPaymentDataReceived(
                                    new PaymentData(
                                            Gateway.CHECKOUT,
                                            PaymentType.GOOGLE_PAY,
                                            "payment-method-data-in-extra-data",
                                            paymentData.getPaymentMethodToken().getToken(),
                                            true));
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        view.onPaymentCancelled();
                        break;
                    // This result code logs the status message when one is present and reports
                    // the failure to the view.
                    case 1:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        if (null != status) {
                            AppLogger.logError(PaymentPresenter.TAG, status.getStatusMessage());
                        }
                        view.onPaymentDataError(
                                null != status ? status.getStatusMessage() : null);
                        break;
                }
                break;
        }
    }

    /**
     * Request payment for the given TransactionInfo
     */
    public void payWithGooglePay(final Activity activity, final TransactionInfo info) {
        BaseGateway g = getGateway(PaymentType.GOOGLE_PAY);
        if (g != null) {
            // Unlike card and PayPal, the wallet data is not posted here. It goes back to the view
            // through onPaymentDataReceived, and the delegate then asks the host to submit it.
            subscribeObservable(g.requestPaymentData(activity, info), new SafeObjectTask() {
                @Override
                public void onError(Throwable e) {
                    view.onPaymentDataError(e.getMessage());
                }

                @Override
                public void handleResult(Object object) {
                    PaymentData paymentData = (PaymentData) object;
                    view.onPaymentDataReceived(paymentData);
                }
            });
        } else if (hasGateways()) {
            AppLogger.logWarning(TAG, "Google Pay is not supported");
        }
    }

    /**
     * Checks if the user is ready for Google Pay
     */
    public void checkGooglePayReady(Activity activity) {
        BaseGateway g = getGateway(PaymentType.GOOGLE_PAY);
        if (g != null) {
            // Errors from the readiness check are ignored. Only a true result tells the view to
            // enable Google Pay.
            subscribeObservable(g.isReadyToPay(activity), new SafeObjectTask() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void handleResult(Object object) {
                    if ((boolean) object) {
                        view.enableGooglePay();
                    }
                }
            });
        } else if (hasGateways()) {
            AppLogger.logWarning(TAG, "Google Pay is not supported");
        }
    }

    public PaymentPresenter(V view) {
        // Uses the stored user country code as the customer id for the gateway request. This
        // instance has no interactor, so postNonce and payWithVaultToken return early.
        this(view, PreferencesManager.getInstance().getUserCountryCode());
        this.paymentRepository = AppPlugin.getInstance();
        this.analytics = AnalyticsTracker.getInstance();
    }

    public PaymentPresenter(final V view, PaymentMethodsInteractor nonceService) {
        // The interactor is assigned after this(...) has already started loading gateways.
        // loadGateways uses the repository service, not the interactor.
        this(view, PreferencesManager.getInstance().getUserCountryCode());
        this.nonceService = nonceService;
    }

    static {
        TAG = "xl.g";
    }

}
