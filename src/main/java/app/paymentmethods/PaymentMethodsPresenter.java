/*
 * Runs the payment-method API calls for PaymentMethodsFragment, fetching the list and deleting an
 * entry, and reports through PaymentMethodsView. Each call is passed to subscribeObservable with a
 * SafeObjectTask. A thrown error is logged and reaches the view with a null code. An unsuccessful
 * response reaches the view with a code parsed by AppPlugin. The fetch also reorders the list so
 * that the method whose id equals the stored payment token comes first.
 */
package app.paymentmethods;

import com.renrinex.base.data.network.responses.GetPaymentMethodsResponse;
import com.renrinex.base.models.PaymentMethod;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.List;

import retrofit2.Response;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import presenter.BasePresenter;

/**
 * Methods mapped to API calls for payment methods fragment
 *
 */
class PaymentMethodsPresenter extends BasePresenter {
    /**
     * Tag passed to AppLogger.logException for both calls.
     */
    private static final String TAG = "ur.g";

    PaymentMethodsPresenter(PaymentMethodsView view) {
        super(view);
    }

    /**
     * Deletes by id through deleteCard, which is used for PayPal entries too since the fragment
     * calls this for them.
     */
    void deletePaymentMethod(final PaymentMethod paymentMethod) {
        subscribeObservable(
                AppPlugin.getInstance().getService().deleteCard(paymentMethod.getId()),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable error) {
                        AppLogger.logException(TAG, "error while deleting payment method", error);

                        ((PaymentMethodsView) view).showDeleteError(null);
                    }

                    @Override
                    public void handleResult(Object o) {
                        // The raw Response is used because delete success is judged from the
                        // status alone; the body is never read.
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        if (response.isSuccessful()) {
                            ((PaymentMethodsView) view).onDeleteSuccess();
                        } else {
                            ((PaymentMethodsView) view).showDeleteError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                }
        );
    }

    void fetchPaymentMethods() {

        subscribeObservable(
                AppPlugin.getInstance().getService().getPaymentMethods(),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable error) {
                        AppLogger.logException(TAG, "error while getting payment methods", error);

                        ((PaymentMethodsView) view).showLoadError(null);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void handleResult(Object o) {
                        handleResponse((Response<GetPaymentMethodsResponse>) o);
                    }

                    public void handleResponse(Response<GetPaymentMethodsResponse> response) {
                        // The body is read before the status check, so a successful status with a
                        // null body still goes to showLoadError.
                        GetPaymentMethodsResponse paymentResponse = response.body();

                        if (response.isSuccessful() && paymentResponse != null) {
                            List<PaymentMethod> paymentMethods = paymentResponse.getPaymentMethods();

                            // A null token means no stored selection, and the order from the
                            // server is kept.
                            String selectedPaymentId = PreferencesManager.getInstance().getPaymentToken();

                            // Move the stored payment method to the top of the list
                            if (selectedPaymentId != null) {
                                // Example: ids [a, b, c] with token b become [b, a, c]. The break
                                // is required because the for-each iterator would throw
                                // ConcurrentModificationException on its next step after remove
                                // and add. An id matching nothing leaves the order as it is.
                                for (PaymentMethod paymentMethod : paymentMethods) {
                                    if (paymentMethod.getId().equals(selectedPaymentId)) {
                                        paymentMethods.remove(paymentMethod);
                                        paymentMethods.add(0, paymentMethod);
                                        break;
                                    }
                                }
                            }

                            ((PaymentMethodsView) view).showPaymentMethods(paymentMethods);
                        } else {
                            ((PaymentMethodsView) view).showLoadError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                }
        );
    }
}
