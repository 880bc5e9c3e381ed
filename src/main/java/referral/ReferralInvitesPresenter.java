/*
 * Fetches referral invites from the app service and routes the outcome to the view. A successful
 * response with a body shows its invites. A failed or bodiless response shows the message from
 * parseErrorCode. A thrown error is logged and shown with a null message.
 */
package referral;

import com.renrinex.base.data.network.responses.GetReferralInvitesResponse;

import api.SafeObjectTask;
import app.log.AppLogger;
import app.startup.AppPlugin;
import retrofit2.Response;
import presenter.BasePresenter;

class ReferralInvitesPresenter extends BasePresenter {

    /**
     * Tag passed to AppLogger for this presenter's errors.
     */
    private static final String TAG = "er.h";

    ReferralInvitesPresenter(ReferralInvitesView view) {
        super(view);
    }

    void loadInvites() {
        subscribeObservable(AppPlugin.getInstance().getService().getReferralInvites(), new SafeObjectTask() {
            @Override
            public void onError(Throwable t) {
                AppLogger.logException(TAG, "error while retrieving referral past invites", t);
                ((ReferralInvitesView) ReferralInvitesPresenter.this.view).showLoadError(null);
            }

            @Override
            public void handleResult(Object result) {
                // The result is expected to be a retrofit Response; anything else fails this cast.
                handleResponse((Response) result);
            }

            public void handleResponse(Response response) {
                // Invites are shown only when isSuccessful() holds and body() is non-null. Any other response
                // takes its message from parseErrorCode.
                if (response.isSuccessful() && response.body() != null) {
                    ((ReferralInvitesView) ReferralInvitesPresenter.this.view).showInvites(((GetReferralInvitesResponse) response.body()).getInvites());
                } else {
                    ((ReferralInvitesView) ReferralInvitesPresenter.this.view).showLoadError(AppPlugin.getInstance().parseErrorCode(response));
                }
            }
        });
    }
}
