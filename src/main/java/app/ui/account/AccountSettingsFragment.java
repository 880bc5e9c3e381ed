/*
 * Shows and edits the logged-in user's account: name, email, phone, a treatment-reports switch and
 * a home city, plus reset-password, logout, help and support actions. When the view is created, it
 * wires the click handlers and asks AccountPresenter for the account details. The presenter
 * answers through the AccountSettingsView callbacks, which fill the form, cache the cities or show
 * snackbars. The current user is remembered so that its home city can be preselected when the city
 * list arrives.
 */
package app.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.City;
import com.renrinex.base.models.User;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.base.activities.BaseActivity;

import analytics.AnalyticsTracker;

import app.log.Validator;

import app.log.Validator.ValidationResult2;

import app.log.ViewUtils;

import app.fragment.ext.ValidationUtils;

import app.resources3.StringResources;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.PhoneFormBinding;

import booking4.BookingStep;

import cities.CityPickerDialog;

import countrypicker.CountryPickerDialog;

import di.FragmentInjectorsKt;

import faq2.FaqTagsFragment;

import optionsdialog.BaseBottomSheetDialogFragment;

import settings.SettingsFragment;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

public class AccountSettingsFragment extends BaseSupportScreenFragment<PhoneFormBinding, Void, AccountPresenter>
    implements AccountSettingsView, CountryPickerDialog.Listener {
  /**
   * Filled by AccountFragmentMembersInjector.injectAnalytics; the handlers shown here track
   * through AnalyticsTracker.getInstance() instead.
   */
  AnalyticsTracker analytics;

  /**
   * Raw list of City objects cached from the last successful load; it is null until then and
   * checked before the picker opens.
   */
  private List cities;

  /**
   * The city marked in the picker and sent with the next save. It stays null until the user picks
   * one or a loaded list contains the user's home city.
   */
  private City selectedCity;

  private User currentUser;

  public static Fragment newInstance() {
    return new AccountSettingsFragment();
  }

  private void setupListeners() {
    // The footer becomes visible only when treatment reports are enabled in the config; otherwise
    // its visibility stays as the layout set it.
    if (ConfigProvider.getInstance().isTreatmentReportEnabled()) {
      binding.footer.setVisibility(View.VISIBLE);
    }
    // Each view is bound to the handler named beside it, and binding names do not match actions:
    // for example, the close button opens support and the error text logs out.
    binding.phoneInput.setListener((countryCodeList) -> showCountryPicker(countryCodeList));
    binding.backButton.setOnClickListener(v -> onCloseClick(v));
    binding.closeButton.setOnClickListener(v -> onContactSupportClick(v));
    binding.footerText.setOnClickListener(v -> onResetPasswordClick(v));
    binding.errorText.setOnClickListener(v -> onLogoutClick(v));
    binding.titleText.setOnClickListener(v -> onHelpClick(v));
    binding.hintText.setOnClickListener(v -> onCityClick(v));
    binding.submitButton.setOnClickListener(v -> onSaveClick(v));
  }

  private void showCityDialog() {
    BaseBottomSheetDialogFragment dialog = CityPickerDialog.newInstance(cities, selectedCity);
    // The picker returns an untyped result that is cast to City; the chosen city is kept for the
    // next save and its name is shown in the hint text.
    dialog.setCallback(new BaseBottomSheetDialogFragment.ResultCallback() {
      @Override
      public void onResult(Object result) {
        onCitySelected((City) result);
      }

      public void onCitySelected(City city) {
        selectedCity = city;

        binding.hintText.setText(city.getName());
      }
    });
    dialog.showSafely(getParentFragmentManager());
  }

  private void onCloseClick(View v) {
    popBackStackSafely();
  }

  private void onRetryClick(View v) {
    // A snackbar retry is ignored once the fragment is no longer active, so no request starts and
    // the progress bar is left as it is.
    if (this.isActive()) {
      binding.progressBar.setVisibility(View.VISIBLE);

      presenter.loadAccountDetails();
    }
  }

  private void onContactSupportClick(View v) {
    ViewUtils.hideKeyboard(getContext(), binding.nameInput);
    FaqTagsFragment.newInstance(this, BookingStep.ACCOUNT, getScreenNameRes(), false, null, null);
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_contact_support, Pair.create("category", "Account Settings"));
  }

  private void onCityClick(View v) {
    // Cities are fetched on first use and cached afterwards
    if (cities != null && !cities.isEmpty()) {
      showCityDialog();
    } else {
      // A message is shown while loading; showCities opens the picker itself when the list
      // arrives, so the user does not have to tap again.
      showMessage(StringResources.loading_cities);

      presenter.loadCities();
    }
  }

  private void onResetPasswordClick(View v) {
    showMessage(StringResources.sending_reset_password);

    User user = PreferencesManager.getInstance().getLoggedInUser();
    // Without a stored logged-in user, this throws NullPointerException after the message is shown
    // and before any request is sent.
    Objects.requireNonNull(user);
    presenter.sendResetPassword(user.getEmail());
  }

  private void onSaveClick(View v) {
    String name = binding.nameInput.getText().toString();
    String email = binding.emailInput.getText().toString();
    // The phone check runs on every tap, even when the name fails, because its result is stored
    // before the condition is evaluated.
    boolean validPhone = binding.phoneInput.validatePhoneNumber();

    ValidationResult2 nameResult = Validator.validateNotBlank(name);
    ValidationResult2 emailResult = ValidationUtils.validateEmail(email);

    // All three checks must pass to save. For example, a blank name with a valid email sets the
    // name error, clears the email error and sends nothing.
    if (nameResult.equals(ValidationResult2.SUCCESS) &&
        emailResult.equals(ValidationResult2.SUCCESS) && validPhone) {
      binding.nameInput.setError(null);
      binding.emailInput.setError(null);
      showMessage(StringResources.saving_account);
      presenter.updateAccount(name, email, binding.phoneInput.getPhoneNumber(),
          binding.enabledSwitch.isChecked(), selectedCity);
    } else {
      // Results other than those listed leave that field's current error unchanged, and an invalid
      // phone adds no error here.
      switch (nameResult) {
        case EMPTY:
          binding.nameInput.setError(getString(StringResources.error_name_empty));
          break;
        case SUCCESS:
          binding.nameInput.setError(null);
      }

      switch (emailResult) {
        case EMPTY:
          binding.emailInput.setError(getString(StringResources.error_email_empty));
          break;
        case INVALID:
          binding.emailInput.setError(getString(StringResources.error_email_invalid));
          break;
        case SUCCESS:
          binding.emailInput.setError(null);
      }
    }
  }

  private void onHelpClick(View v) {
    openHelpScreen();
  }

  private void openHelpScreen() {
    showDialogFragment(SettingsFragment.Companion.newInstance(), true);
  }

  private void onLogoutClick(View v) {
    // Logout is skipped when the fragment has no activity; the cast expects the host to be a
    // BaseActivity.
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).logout();
    }
  }

  private void showCountryPicker(List countryCodeList) { CountryPickerDialog.show(this, countryCodeList); }

  @Override
  protected int getScreenNameRes() {
    return StringResources.account_settings_title;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    FragmentInjectorsKt.injectAccountSettingsFragment(this);
  }

  @Override
  protected AccountPresenter createPresenter() {
    return new AccountPresenter(this);
  }

  @Override
  protected PhoneFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return PhoneFormBinding.inflate(inflater, container, false);
  }

  @Override
  public void onCountrySelected(String dialCode) {
    binding.phoneInput.setCountry(dialCode);
  }

  @Override
  public void onPause() {
    super.onPause();

    ViewUtils.hideKeyboard(getContext(), binding.nameInput);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupListeners();
    // Listeners are set before the load begins, and the progress bar stays visible until showUser
    // or showUserError hides it.
    binding.progressBar.setVisibility(View.VISIBLE);

    presenter.loadAccountDetails();
  }

  @Override
  public void showUserError(String reason) {
    binding.progressBar.setVisibility(View.GONE);

    showSnackbarAction(reason, v -> onRetryClick(v));
  }

  @Override
  public void showUser(User user) {
    currentUser = user;
    binding.progressBar.setVisibility(View.GONE);
    binding.nameInput.setText(user.getName());
    binding.emailInput.setText(user.getEmail());
    binding.phoneInput.setText(user.getTelephone());
    binding.enabledSwitch.setChecked(user.hasEnabledTreatmentReports());

    if (user.getHomeCity() != null) {
      binding.hintText.setText(user.getHomeCity().getName());
    }

    ViewUtils.fadeIn(binding.contentLayout);
    ViewUtils.fadeIn(binding.submitButton);
  }

  @Override
  public void showCitiesError(String reason) {
    hideProgress();
    showError(translate(reason));
  }

  @Override
  public void showCities(List list) {
    hideProgress();
    cities = list;
    // Preselect the user's home city when it is in the list
    if (currentUser != null && currentUser.getHomeCity() != null) {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
        City city = (City) iterator.next();
        // Cities are matched by id with equals, so the object from the new list becomes the
        // selection rather than the user's own city object; the first match wins.
        if (city.getId().equals(currentUser.getHomeCity().getId())) {
          selectedCity = city;
          break;
        }
      }
    }

    showCityDialog();
  }

  @Override
  public void showResetSuccess() {
    hideProgress();
    ViewUtils.showSnackbar(getRootView(), getString(StringResources.password_reset_sent),
        ViewUtils.MessageType.SUCCESS);
  }

  @Override
  public void showResetError(String reason) {
    hideProgress();
    showError(translate(reason));
  }

  @Override
  public void showSaveSuccess() {
    ViewUtils.hideKeyboard(getContext(), binding.nameInput);

    hideProgress();

    ViewUtils.showSnackbar(getRootView(), getString(StringResources.account_saved),
        ViewUtils.MessageType.SUCCESS);
  }

  @Override
  public void showSaveError(String reason) {
    ViewUtils.hideKeyboard(getContext(), binding.nameInput);

    hideProgress();

    showError(translate(reason));
  }
}
