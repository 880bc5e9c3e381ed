package app.onboarding;

import com.renrinex.base.data.network.responses.GetAddressesResponse;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.startup.AppPlugin;

import retrofit2.Response;

import presenter.BasePresenter;

public class OnboardingPresenter extends BasePresenter<OnboardingView> {

  private static final String TAG = "as.g";

  public OnboardingPresenter(OnboardingView view) {
    super(view);
  }

  /**
   * Runs after signup succeeds. A thrown error sends null to showAddressesError. A response where
   * resp.isSuccessful() is false or resp.body() is null sends the server message.
   */
  public void loadAddresses() {
    subscribeObservable(AppPlugin.getInstance().getService().getAddresses(),
        new SafeObjectTask<Response<GetAddressesResponse>>() {
          @Override
          public void onError(Throwable error) {
            AppLogger.logException(TAG, "error while retrieving addresses", error);
            view.showAddressesError(null);
          }

          @Override
          public void handleResult(Response<GetAddressesResponse> resp) {
            if (!resp.isSuccessful() || resp.body() == null) {
              view.showAddressesError(AppPlugin.getInstance().parseErrorCode(resp));
            } else {
              view.showAddresses(resp.body().getAddresses());
            }
          }
        });
  }

}
