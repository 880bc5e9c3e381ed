/*
 * Sends booking-related requests to the app service and reports each outcome to a BookingView:
 * order pricing, cancellation policies, therapists matched to a time, booking submission and
 * mobile-number updates. Every request is subscribed through the inherited subscribeObservable
 * with a SafeObjectTask. Its onError passes a null code to the view, while handleResult treats an
 * unsuccessful HTTP status or a missing body as failure and passes the service's error message
 * instead. Submission and account updates first read the logged-in user from PreferencesManager
 * and fail fast when none is stored, and a successful account update writes the returned user back
 * to that same store.
 */
package app.booking4;

import android.app.Activity;
import android.util.Pair;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.resources3.StringResources;

import app.startup.AppPlugin;

import com.google.gson.JsonObject;
import com.renrinex.base.data.network.requests.GetOrderPricingRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsForTimeRequest;
import com.renrinex.base.data.network.requests.SubmitBookingRequest;
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest;
import com.renrinex.base.data.network.responses.GetOrderPricingResponse;
import com.renrinex.base.data.network.responses.SubmitBookingResponse;
import com.renrinex.base.data.network.responses.UserSessionResponse;
import com.renrinex.base.data.network.responses.therapists.GetTherapistsResponse;
import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.Pricing;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.User;
import com.renrinex.base.models.WalletItem;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.Objects;

import retrofit2.Response;

import payment.PaymentPresenter;

class BookingPresenter extends PaymentPresenter<BookingView> {

    /**
     * Tag attached to every log line written by this presenter.
     */
    private static final String TAG = "tn.w";

    BookingPresenter(BookingView bookingView, String source) {
        super(bookingView, source);
    }

    /**
     * A response counts as usable only when its pricing is present; the wallet items and the
     * echoed order are forwarded exactly as the response gives them, without null checks.
     */
    void loadOrderPricing(Order order) {
        subscribeObservable(AppPlugin.getInstance().getService().calculateOrderPricing(new GetOrderPricingRequest(order)), new SafeObjectTask<Response<GetOrderPricingResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while getting booking price", e);
                view.showPricingError(null);
            }

            @Override
            public void handleResult(Response<GetOrderPricingResponse> apiResponse) {
                GetOrderPricingResponse response = apiResponse.body();
                if (!apiResponse.isSuccessful() || response == null || response.getPricing() == null) {
                    view.showPricingError(AppPlugin.getInstance().getErrorMessage(apiResponse));
                    return;
                }

                Pricing pricing = response.getPricing();
                view.showBookingPricing(pricing, response.getWalletItems(), response.getOrder());
            }
        });
    }

    void loadCancellationPolicies() {
        subscribeObservable(AppPlugin.getInstance().getService().getOrderCancellationPolicy(), new SafeObjectTask<Response<JsonObject>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while getting cancellation policies", e);
                view.showCancellationError(null);
            }

            @Override
            public void handleResult(Response<JsonObject> apiResponse) {
                if (!apiResponse.isSuccessful() || apiResponse.body() == null) {
                    view.showCancellationError(AppPlugin.getInstance().getErrorMessage(apiResponse));
                    return;
                }

                // The JSON body is converted back to its string form, so CancellationPolicies
                // receives the raw JSON text rather than the parsed object.
                view.showCancellationPolicies(new CancellationPolicies(apiResponse.body().toString()));
            }
        });
    }

    void searchSmartBookTherapists(Order order) {
        // The search is scoped with the fixed source value "booking", a null third argument and a
        // filter built only from the order's smart-booking gender preference.
        subscribeObservable(AppPlugin.getInstance().getService()
                .searchTherapistsByTime(new SearchTherapistsForTimeRequest(order, "booking", null,
                        new TherapistsFiltersConfig(order.getSmartBookingGender()))), new SafeObjectTask<Response<GetTherapistsResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving smart book therapist", e);
                view.showTherapistsError(null);
            }

            @Override
            public void handleResult(Response<GetTherapistsResponse> apiResponse) {
                if (!apiResponse.isSuccessful() || apiResponse.body() == null) {
                    view.showTherapistsError(AppPlugin.getInstance().getErrorMessage(apiResponse));
                    return;
                }

                GetTherapistsResponse response = apiResponse.body();
                view.showTherapists(response.getTherapists());
            }
        });
    }

    /**
     * Attaches the logged-in user to the order, changing it in place, then wraps the chosen
     * payment method in PaymentData and submits. requireNonNull throws NullPointerException when
     * no user is stored, so no request is sent in that case.
     */
    void prepareAndSubmitBooking(Activity activity, PaymentMethod paymentMethod, Order order, WalletItem wallet) {
        User user = PreferencesManager.getInstance().getLoggedInUser();
        order.setUser(Objects.requireNonNull(user));
        PaymentData paymentData = new PaymentData(activity, paymentMethod);
        submitBooking(activity, order, paymentData, wallet);
    }

    void submitBooking(Activity activity, Order order, PaymentData paymentData, WalletItem wallet) {
        subscribeObservable(AppPlugin.getInstance().getService().submitBooking(
                new SubmitBookingRequest(order, paymentData, wallet)),
                new SafeObjectTask<Response<SubmitBookingResponse>>() {
            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while submitting bookings", e);
                view.showBookingError(null);
            }

            @Override
            public void handleResult(Response<SubmitBookingResponse> apiResponse) {
                // The secure-payment check runs before the success check. When the inherited
                // handleThreeDSecure returns true, the response is still logged as a submit error
                // with its message, but the view is told that payment is processing instead of
                // being shown an error, and no order is read from the body.
                if (handleThreeDSecure(activity, apiResponse, order.getTotal())) {
                    String code = AppPlugin.getInstance().getErrorMessage(apiResponse);
                    logSubmitError(apiResponse, code);
                    view.onPaymentProcessing();
                    return;
                }

                SubmitBookingResponse response = apiResponse.body();
                if (!apiResponse.isSuccessful() || response == null || response.getOrder() == null) {
                    String code = AppPlugin.getInstance().getErrorMessage(apiResponse);
                    logSubmitError(apiResponse, code);
                    view.showBookingError(code);
                    return;
                }

                // This local order taken from the server response shadows the submitted order
                // parameter, so initialisation, tracking and the success screen all use the
                // server's copy.
                Order order = response.getOrder();
                order.init(true);

                AnalyticsTracker.getInstance().trackOrderCreated(order);

                view.showBookingSuccess(order);
            }
        });
    }

    /**
     * Writes the error to the log and sends an analytics event that carries the error message and
     * the HTTP status; for example, a reply with status 402 yields httpStatus 402.
     */
    private void logSubmitError(Response<?> apiResponse, String code) {
        AppLogger.logError(TAG, "error while submitting booking = " + code);
        AnalyticsTracker.getInstance().trackEvent(StringResources.analytics_event_submit_booking_error,
                Pair.create("code", code),
                Pair.create("httpStatus", apiResponse.code()));
    }

    /**
     * Only the mobile number changes: the name, email and treatment-report flag are copied from
     * the stored user, and the last request field is sent as null. requireNonNull throws before
     * any request is made when no user is logged in.
     */
    void updateAccountDetails(String mobileNumber, boolean shouldShowConfirmation) {
        User user = PreferencesManager.getInstance().getLoggedInUser();
        subscribeObservable(AppPlugin.getInstance().getService()
                        .updateAccountDetails(new UpdateAccountDetailsRequest(Objects.requireNonNull(user).getName(), mobileNumber,
                                user.getEmail(), user.hasEnabledTreatmentReports(), null)),
                new SafeObjectTask<Response<UserSessionResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(TAG, "error while updating account details", e);
                        view.showAccountError(null);
                    }

                    @Override
                    public void handleResult(Response<UserSessionResponse> apiResponse) {
                        if (!apiResponse.isSuccessful() || apiResponse.body() == null) {
                            view.showAccountError(AppPlugin.getInstance().getErrorMessage(apiResponse));
                            return;
                        }

                        User user = apiResponse.body().getUser();
                        // The returned user replaces the stored logged-in user before the view is
                        // notified, so later reads from PreferencesManager see the server's copy.
                        PreferencesManager.getInstance().setLoggedInUser(user);
                        view.showAccountUpdated(user, shouldShowConfirmation);
                    }
                });
    }
}
