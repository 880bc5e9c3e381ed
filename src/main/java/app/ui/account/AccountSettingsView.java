/*
 * Account screen callbacks for the user, cities and save results, added to the inherited
 * reset-password ones; reasons may be null.
 */
package app.ui.account;

import com.renrinex.base.models.User;

import resetpassword.ResetPasswordView;

import java.util.List;

interface AccountSettingsView extends ResetPasswordView
{
    void showUserError(String reason);

    void showUser(User user);

    void showCitiesError(String reason);

    void showCities(List cities);

    void showSaveSuccess();

    void showSaveError(String reason);
}
