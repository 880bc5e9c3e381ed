/*
 * Runs the delete-card request for the payment method screen and routes its outcome to
 * PaymentMethodView. The base class subscribes on a new thread, delivers on the main thread and
 * subscribes only while a view is attached.
 */
package payment2;

import api.SafeObjectTask;

import retrofit2.Response;

import app.log.AppLogger;

import presenter.BasePresenter;

import app.startup.AppPlugin;

class PaymentMethodPresenter extends BasePresenter {

    private static final String TAG = "yr.e";

    PaymentMethodPresenter(PaymentMethodView view) {
        super(view);
    }

    void deletePaymentMethod(String id) {
        // If the view is already detached, subscribeObservable subscribes to nothing.
        subscribeObservable(AppPlugin.getInstance()
                .getService().deleteCard(id),
                new SafeObjectTask() {
                    @Override
                    public void handleResult(Object result) {
                        handleResponse((Response) result);
                    }

                    public void handleResponse(Response result) {
                        // Retrofit counts 2xx status codes as success. Any other status becomes an
                        // error code parsed from the response.
                        if (result.isSuccessful()) {
                            ((PaymentMethodView) view).onDeleteSuccess();
                        } else {
                            ((PaymentMethodView) view).showDeleteError(AppPlugin.getInstance().parseErrorCode(result));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request carries no server code, so the view receives null.
                        AppLogger.logException(TAG, "error while deleting payment method", error);
                        ((PaymentMethodView) view).showDeleteError(null);
                    }
                });
    }
}
