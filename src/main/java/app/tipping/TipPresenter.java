/*
 * Submits tips for an order through the API service and routes the outcome to TipView. After a
 * response, it totals the tips and lets handleThreeDSecure decide whether a 3-D Secure step takes
 * over. Otherwise a successful response with a body yields the updated booking, which is
 * initialised before onTipsSuccess. Anything else becomes onTipsError, and transport errors are
 * logged and reported with a null message.
 */
package app.tipping;

import android.app.Activity;

import api.ApiService;
import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import com.renrinex.base.data.network.requests.SubmitTherapistsTipsRequest;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.TherapistTipping;

import java.util.List;

import retrofit2.Response;

import payment.PaymentPresenter;

class TipPresenter extends PaymentPresenter {
  private static final String TAG = "";
  /**
   * The service is obtained once per presenter from the AppPlugin singleton when the presenter is
   * constructed.
   */
  private final AppPlugin api = AppPlugin.getInstance();
  private final ApiService service = api.getService();

  TipPresenter(TipView view, String countryId) {
    super(view, countryId);
  }

  void submitTips(Activity activity, Order order, PaymentData paymentData, List<TherapistTipping> tips) {
    subscribeObservable(
        service.submitTherapistTip(
            order.getId(),
            new SubmitTherapistsTipsRequest(paymentData, tips)
        ),
        new SafeObjectTask<Response>() {

          @Override public void onError(Throwable e) {
            AppLogger.logException(TAG, "error while submitting therapists tips", e);
            ((TipView) view).onTipsError(null);
          }

          @Override public void handleResult(Response result) {
            handleResponse(result);
          }

          void handleResponse(Response response) {
            // Example: tips of 5.0 and 2.5 give 7.5, the amount passed to the 3-D Secure check.
            double tip = 0.0;
            for (TherapistTipping t : tips) {
              tip += t.getTip();
            }

            if (handleThreeDSecure(activity, response, tip)) {
              ((TipView) view).onPaymentProcessing();
            } else if (response.isSuccessful() && response.body() != null) {
              Order order = ((SingleBookingResponse) response.body()).getBooking();
              order.init(false);
              ((TipView) view).onTipsSuccess(order);
            } else {
              ((TipView) view).onTipsError(api.getErrorMessage(response));
            }
          }
        });
  }
}
