/*
 * Fetches the payment methods through the app service and reports the result to the
 * PaymentMethodsView passed in at construction. A successful response with a body is unpacked, and
 * the method whose id matches the stored payment token is moved to the front before
 * onPaymentMethodsLoaded receives the list. An unsuccessful or empty response reports an error
 * message taken from the response. A thrown error is logged and reported with a null message.
 */
package com.mivobex.ui.views.payment;

import com.renrinex.base.data.network.responses.GetPaymentMethodsResponse;
import com.renrinex.base.models.PaymentMethod;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.List;

import retrofit2.Response;

import app.startup.AppPlugin;

import app.log.AppLogger;

import api.SafeObjectTask;

import presenter.BasePresenter;

class PaymentMethodPickerPresenter extends BasePresenter {
    private static final String TAG = "com.mivobex.ui.views.payment.b";

    PaymentMethodPickerPresenter(PaymentMethodsView view) {
        super(view);
    }

    /*
        Loads the payment methods from the server
     */
    void loadPaymentMethods() {
        subscribeObservable(AppPlugin.getInstance().getService().getPaymentMethods(), new SafeObjectTask() {
            @Override
            public void onError(Throwable e) {
                // The view gets null instead of a message here, so it has to handle a missing
                // error text.
                AppLogger.logException(TAG, "error while getting payment method", e);
                ((PaymentMethodsView) view).onPaymentMethodsError(null);
            }

            @Override
            public void handleResult(Object result) {
                handleResponse((Response) result);
            }

            public void handleResponse(Response response) {
                // The payload is treated as a GetPaymentMethodsResponse only when isSuccessful() is true
                // and body() is non-null. Otherwise the error message comes from the whole response.
                if(response.isSuccessful() && response.body() != null) {
                    GetPaymentMethodsResponse methodsResponse = (GetPaymentMethodsResponse) response.body();

                    List<PaymentMethod> paymentMethods = methodsResponse.getPaymentMethods();

                    // move the stored payment method to the top of the list
                    String paymentToken = PreferencesManager.getInstance().getPaymentToken();
                    // Without a stored token the server order is kept unchanged.
                    if(paymentToken != null) {
                        for(PaymentMethod method : paymentMethods) {
                            if(method.getId().equals(paymentToken)) {
                                // Example: a token matching the third of [A, B, C] gives [C, A,
                                // B]. The break right after this is required, because continuing a
                                // for-each over a list changed inside the loop can throw
                                // ConcurrentModificationException.
                                paymentMethods.remove(method);
                                paymentMethods.add(0, method);
                                break;
                            }
                        }
                    }

                    ((PaymentMethodsView) view).onPaymentMethodsLoaded(paymentMethods);
                } else {
                    ((PaymentMethodsView) view).onPaymentMethodsError(AppPlugin.getInstance().getErrorMessage(response));

                }
            }
        });
    }
}
