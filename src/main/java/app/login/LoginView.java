/*
 * Callbacks the login presenter uses to show cities, progress, messages, errors and signup
 * success.
 */
package app.login;

import com.renrinex.base.models.City;

import java.util.List;

interface LoginView {

    void showCities(List<City> cities);

    void hideProgress();

    void showMessage(int messageResId);

    void showErrorCode(String errorCode);

    void onSignupSuccess();
}
