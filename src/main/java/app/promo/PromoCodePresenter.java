/*
 * Sends promo codes to the backend for PromoCodeFragment. applyPromoCode prices the order with its
 * code already set, and redeemPromoCode redeems a voucher code for credit. Results go to
 * PromoCodeView, and a thrown error passes null to the matching error callback. A rejected pricing
 * also records an analytics event and clears the code from the order, so the rejected code does
 * not remain on it.
 */
package app.promo;

import android.util.Pair;

import com.renrinex.base.data.network.requests.GetOrderPricingRequest;
import com.renrinex.base.data.network.responses.GetOrderPricingResponse;
import com.renrinex.base.data.network.responses.PromoCodeErrorResponse;
import com.renrinex.base.models.Order;

import retrofit2.Response;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.resources3.StringResources;
import app.startup.AppPlugin;

import presenter.BasePresenter;

/**
 * Methods mapped to API calls for promo code fragment
 *
 */
class PromoCodePresenter extends BasePresenter {
    /**
     * Tag passed to AppLogger.logException for both calls.
     */
    private static final String TAG = "un.g";

    PromoCodePresenter(PromoCodeView view) {
        super(view);
    }

    /**
     * The order must already carry the promo code, because the failure path reads it back for
     * analytics before clearing it.
     */
    void applyPromoCode(final Order order) {
        subscribeObservable(
                AppPlugin.getInstance().getService().calculateOrderPricing(new GetOrderPricingRequest(order)),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable error) {
                        AppLogger.logException(TAG, "error while getting booking price", error);

                        ((PromoCodeView) view).showPromoError(null);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void handleResult(Object o) {
                        handleResponse((Response<GetOrderPricingResponse>) o);
                    }

                    public void handleResponse(Response<GetOrderPricingResponse> response) {
                        GetOrderPricingResponse priceResponse = response.body();
                        // All three must hold. A successful status whose body lacks pricing counts
                        // as a rejected code and takes the error path.
                        if (response.isSuccessful() && priceResponse != null && priceResponse.getPricing() != null) {
                            ((PromoCodeView) view).onPromoApplied();
                        } else {
                            // Parsed from the response; its code and partner names drive both the
                            // analytics event and the fragment's error branches.
                            PromoCodeErrorResponse errorResponse = AppPlugin.getInstance().parsePromoCodeError(response);

                            // Records the attempted code with the lowercased error code. It must
                            // run before setPromoCode(null), which would erase the code it reads.
                            AnalyticsTracker.getInstance().trackEvent(StringResources.eventBookingPromoFailed,
                                    Pair.create("category", "Booking"),
                                    Pair.create("code", order.getPromoCode()),
                                    Pair.create("message", errorResponse.getCode().toLowerCase())
                            );

                            // Clears the rejected code so the shared order no longer carries it.
                            order.setPromoCode(null);

                            ((PromoCodeView) view).showPromoError(errorResponse);
                        }
                    }
                }
        );
    }

    void redeemPromoCode(final String code) {
        subscribeObservable(
                AppPlugin.getInstance().getService().redeemCredit(code),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable error) {
                        AppLogger.logException(TAG, "error while redeeming", error);

                        ((PromoCodeView) view).showRedeemError(null);
                    }

                    @Override
                    public void handleResult(Object o) {
                        // Raw Response, because redemption success is judged by status alone.
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        if (response.isSuccessful()) {
                            ((PromoCodeView) view).onRedeemSuccess();
                        } else {
                            ((PromoCodeView) view).showRedeemError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                }
        );
    }
}
