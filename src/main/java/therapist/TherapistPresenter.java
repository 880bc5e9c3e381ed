/*
 * Loads one therapist through the app service as an observable that BasePresenter subscribes to,
 * and reports the outcome to the TherapistView given at construction. A transport error is logged
 * and reported as an error with no message. A response that is not successful, or that has no
 * body, is reported with the error code parsed from it.
 */
package therapist;

import api.SafeObjectTask;
import app.log.AppLogger;
import app.startup.AppPlugin;

import com.renrinex.base.data.network.responses.therapists.GetTherapistResponse;

import retrofit2.Response;

import presenter.BasePresenter;

public class TherapistPresenter extends BasePresenter {
  private static final String TAG = "wn.m";

  public TherapistPresenter(TherapistView view) {
    super(view);
  }

  public void loadTherapist(long therapistId, String selectedWebStyle) {
    subscribeObservable(AppPlugin.getInstance().getService().getTherapist(therapistId, selectedWebStyle), new SafeObjectTask() {
      @Override
      public void onError(Throwable t) {
        AppLogger.logException(TAG, "error while retrieving therapist", t);
        ((TherapistView) view).showTherapistError(null);
      }

      @Override
      protected void handleResult(Object result) { Response<GetTherapistResponse> response = (Response<GetTherapistResponse>) result;
        // Both conditions are needed: a successful response with an empty body still goes to the
        // error branch.
        if (response.isSuccessful() && response.body() != null) {
          ((TherapistView) view).showTherapist(response.body().getTherapist());
        } else {
          ((TherapistView) view).showTherapistError(AppPlugin.getInstance().parseErrorCode(response));
        }
      }
    });
  }
}
