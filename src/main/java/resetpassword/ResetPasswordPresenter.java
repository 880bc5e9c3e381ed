/*
 * Sends a password-reset request for an email through the app's service and reports the outcome to
 * ResetPasswordView. A thrown error is logged and reported with a null message. A response is then
 * split by isSuccessful(): success shows the success view and records an analytics event, and any
 * other response shows the parsed error code.
 */
package resetpassword;

import com.renrinex.base.data.network.requests.ResetPasswordRequest;

import retrofit2.Response;

import analytics.AnalyticsTracker;

import app.log.AppLogger;

import app.resources3.StringResources;

import app.startup.AppPlugin;

import api.SafeObjectTask;

import presenter.BasePresenter;

class ResetPasswordPresenter extends BasePresenter {

    // region Instance variables
    private static final String TAG = "eq.e";

    // endregion

    // region Presenter methods

    void requestReset(String email) {
        // subscribeObservable runs the reset call and hands its outcome to the SafeObjectTask
        // below.
        subscribeObservable(
                AppPlugin.getInstance().getService()
                        .resetPassword(new ResetPasswordRequest(email)),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable e) {
                        // The exception is logged under TAG, and the view gets a null message
                        // because no response exists to parse.
                        AppLogger.logException(TAG, "error while sending reset password request", e);

                        ((ResetPasswordView) view).showResetError(null);
                    }
                    @Override
                    public void handleResult(Object data) {
                        // The result is cast to Response, so the service call must produce a
                        // retrofit Response.
                        handleResponse((Response) data);
                    }
                    public void handleResponse(Response response) {
                        // A response only counts as success when isSuccessful() is true. Otherwise the
                        // message from AppPlugin.getErrorMessage is shown.
                        if (response.isSuccessful()) {
                            ((ResetPasswordView) view).showResetSuccess();

                            // The analytics event is recorded only after a successful reset has
                            // been shown.
                            AnalyticsTracker.getInstance().trackEvent(StringResources.resetPasswordEvent);
                        }
                        else
                        {
                            ((ResetPasswordView) view).showResetError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                });
    }

    // endregion

    // region Init
    ResetPasswordPresenter(ResetPasswordView view) {
        // The base presenter holds the view, which the callbacks above cast back to
        // ResetPasswordView.
        super(view);
    }
    // endregion

}
