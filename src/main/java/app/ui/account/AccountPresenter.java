/*
 * Runs the account screen's server calls: loading the current user, loading the city list,
 * requesting a password reset and saving edited details. Each call goes through the AppPlugin
 * service into subscribeObservable. Its callback maps a thrown error to a view error with a null
 * reason, and an unsuccessful response to a reason from parseErrorCode. Loading and saving both
 * store the returned user in the PreferencesManager singleton before telling the view, so later
 * reads of the logged-in user see the latest data.
 */
package app.ui.account;

import com.renrinex.base.data.network.requests.ResetPasswordRequest;
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest;
import com.renrinex.base.data.network.responses.GetCitiesResponse;
import com.renrinex.base.data.network.responses.UserSessionResponse;
import com.renrinex.base.models.City;
import com.renrinex.base.models.User;
import com.mivobex.data.preferences.PreferencesManager;

import retrofit2.Response;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.resources3.StringResources;

import presenter.BasePresenter;

import app.startup.AppPlugin;

class AccountPresenter extends BasePresenter<AccountSettingsView>
{
    private static final String TAG = "gr.l";

    AccountPresenter(AccountSettingsView view)
    {
        super(view);
    }

    void loadAccountDetails()
    {
        subscribeObservable(AppPlugin.getInstance().getService().getCurrentUser(), new SafeObjectTask<Response<User>>()
        {
            @Override
            public void onError(Throwable e)
            {
                // The thrown error is only logged under TAG; the view gets a null reason and
                // chooses its own text.
                AppLogger.logException(TAG, "error while retrieving account details", e);
                view.showUserError(null);
            }

            @Override
            public void handleResult(Response<User> orApiResponse)
            {
                handleAccountDetails(orApiResponse);
            }

            public void handleAccountDetails(Response<User> orApiResponse)
            {
                // Unlike the other handlers, this one checks only the status, not whether the body
                // is present.
                if(orApiResponse.isSuccessful())
                {
                    User user = orApiResponse.body();

                    PreferencesManager.getInstance().setLoggedInUser(user);

                    view.showUser(user);
                }
                else
                {
                    // parseErrorCode, a method of AppPlugin, turns the failed response into the
                    // reason string the view receives.
                    view.showUserError(AppPlugin.getInstance().parseErrorCode(orApiResponse));
                }
            }
        });
    }

    void loadCities()
    {
        subscribeObservable(AppPlugin.getInstance().getService().getCities(), new SafeObjectTask<Response<GetCitiesResponse>>()
        {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while getting cities", e);
                view.showCitiesError(null);
            }

            @Override
            public void handleResult(Response<GetCitiesResponse> orApiResponse)
            {
                handleCities(orApiResponse);
            }

            public void handleCities(Response<GetCitiesResponse> orApiResponse)
            {
                // A successful response without a body also takes the error path, with
                // parseErrorCode applied to that response.
                if(orApiResponse.isSuccessful() && orApiResponse.body() != null)
                {
                    view.showCities(orApiResponse.body().getCities());
                }
                else
                {
                    view.showCitiesError(AppPlugin.getInstance().parseErrorCode(orApiResponse));
                }
            }
        });
    }

    /**
     * The email is passed on as given; no format check happens here.
     */
    void sendResetPassword(String email)
    {
        // The reset call uses a raw Response because only its status is read; no body is parsed.
        subscribeObservable(AppPlugin.getInstance().getService().resetPassword(new ResetPasswordRequest(email)), new SafeObjectTask<Response>()
        {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while sending reset password request", e);
                view.showResetError(null);
            }

            @Override
            public void handleResult(Response orApiResponse)
            {
                handleResetResult(orApiResponse);
            }

            public void handleResetResult(Response orApiResponse)
            {
                if(orApiResponse.isSuccessful())
                {
                    view.showResetSuccess();

                    // The reset event is tracked only after the view has shown success.
                    AnalyticsTracker.getInstance().trackEvent(StringResources.event_password_reset_sent);
                }
                else
                {
                    view.showResetError(AppPlugin.getInstance().parseErrorCode(orApiResponse));
                }
            }
        });
    }

    void updateAccount(String name, String email, String phone, boolean enableTreatmentReports, City city)
    {
        // The request constructor takes phone before email, the reverse of this method's
        // parameters, so name, phone, email is the order passed on.
        subscribeObservable(AppPlugin.getInstance().getService().updateAccountDetails(new UpdateAccountDetailsRequest(name, phone, email, enableTreatmentReports, city)), new SafeObjectTask<Response<UserSessionResponse>>()
        {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while updating account details", e);
                view.showSaveError(null);
            }

            @Override
            public void handleResult(Response<UserSessionResponse> orApiResponse)
            {
                handleUpdateResult(orApiResponse);
            }

            public void handleUpdateResult(Response<UserSessionResponse> orApiResponse)
            {
                if(orApiResponse.isSuccessful() && orApiResponse.body() != null)
                {
                    // The user from the returned session, not the values that were sent, becomes
                    // the stored logged-in user, so any changes the server made to them are kept.
                    PreferencesManager.getInstance().setLoggedInUser(orApiResponse.body().getUser());

                    view.showSaveSuccess();
                }
                else
                {
                    view.showSaveError(AppPlugin.getInstance().parseErrorCode(orApiResponse));
                }
            }
        });
    }
}
