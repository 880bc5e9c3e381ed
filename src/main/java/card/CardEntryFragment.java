/*
 * Screen for adding a bank card: the user types or scans the card details, picks the expiry month
 * and year from list pickers, chooses a country, then saves. Every input writes into one shared
 * BankCard, which onSaveClicked checks and validates before handing it to
 * PaymentPresenter.payWithCard. The presenter answers through the PaymentActions callbacks.
 * Scanning installs the "card_io" module first, and onActivityResult reads the scanner's result
 * under request code 500. Listeners are attached in onViewCreated, and the card-number watcher is
 * removed in onDestroyView.
 */
package card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.booking.support.DynamicModuleInstaller;
import app.fragment.ext.ValidationUtils;
import app.log.ViewUtils;
import app.resources3.LayoutIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ScrollFormBinding3;

import analytics.AnalyticsTracker;

import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.mivobex.data.network.interactors.PaymentMethodsInteractor;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.views.countries.CountryInput;

import di.FragmentInjectorsKt;

import countrypicker.CountryPickerDialog;

import payment.PaymentActions;
import payment.PaymentPresenter;

import progress.AlertDialogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardEntryFragment extends BaseSupportScreenFragment<ScrollFormBinding3, Void, PaymentPresenter> implements PaymentActions, ListPickerFragment.ListPickerListener, CountryPickerDialog.Listener {
  /**
   * The one card object filled in across the form: the number comes from the watcher, the expiry
   * from the pickers or a scan, and the CVV and postcode only when Save is pressed.
   */
  private final BankCard card = new BankCard();

  /**
   * Installs the card scanner module; onDestroyView dismisses its dialog.
   */
  private final DynamicModuleInstaller asyncTaskRunner = new DynamicModuleInstaller();

  /**
   * CardEntryMembersInjector sets this field during onCreate, and createPresenter passes it to the
   * presenter.
   */
  PaymentMethodsInteractor interactor;

  public static Fragment newInstance() {
    return new CardEntryFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so interactor is already set whenever createPresenter
    // is called.
    FragmentInjectorsKt.injectCardEntryFragment(this);

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupListeners();
  }

  @Override
  protected int getScreenNameRes() {
    return StringResources.add_card_title;
  }

  @Override
  protected PaymentPresenter createPresenter() {
    return new PaymentPresenter(this, interactor);
  }

  @Override
  protected ScrollFormBinding3 createBinding(LayoutInflater inflater, ViewGroup container) {
    return ScrollFormBinding3.inflate(inflater, container, false);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Stops the soft keyboard from staying open once the screen is paused.
    ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);
  }

  @Override
  public void onDestroyView() {
    // The watcher reads and rewrites the binding's card-number field, so it is detached before the
    // view goes away.
    binding.toolbarBinding.cardNumberField.removeTextChangedListener(cardNumberWatcher);

    asyncTaskRunner.dismissDialog();

    super.onDestroyView();
  }

  private void retryLoad() {
    presenter.loadGateways();
  }

  @Override
  public void onPaymentSucceeded(PaymentMethod paymentMethod) {
    // Closes the open dialog and confirms with a snackbar. It then pops the activity's back stack,
    // but only when the parent fragment manager has entries.
    dismissDialog();

    ViewUtils.showSnackbar(getView(), getString(StringResources.card_added_message), ViewUtils.MessageType.SUCCESS);

    if (getParentFragmentManager().getBackStackEntryCount() > 0) {
      getHostActivity().getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  public void onThreeDSecureRequired(PaymentData paymentData, ThreeDSecureErrorResponse threeDSecureErrorResponse) {
    // No 3-D Secure challenge is shown here; the presenter retries straight away with the charge
    // id taken from the error response.
    presenter.payWithVaultToken(threeDSecureErrorResponse.getChargeId());
  }

  @Override
  public void onPaymentFailed(String error) {
    // Ignored once the fragment is no longer active, so no dialog or error touches a closed
    // screen.
    if (isActive()) {
      dismissDialog();
      showError(error);
    }
  }

  @Override
  public void onGatewaysLoaded() {

  }

  @Override
  public void onPaymentProcessing() {
    // The saving message shown by payWithCard stays until the card is saved or refused.
  }

  @Override
  public void showErrorDialog(String message, String errorTitle) {
    if (isActive()) {
      dismissDialog();
      // Prefers the message; when there is none, the translated title is shown instead.
      showError(message != null ? message : translate(errorTitle));
    }
  }

  @Override
  public void onGatewayError(String error) {
    // The dialog cannot be cancelled, and its one button, Retry, calls loadGateways again through
    // retryLoad.
    attachDialog(new AlertDialogs.DialogBuilder(getContext(), translate(error))
                     .setPositiveButton(getString(StringResources.retry))
                     .setPositiveAction(() -> retryLoad())
                     .setNotCancelable()
                     .build().show());
  }

  @Override
  public void enableGooglePay() {

  }

  @Override
  public void onPaymentDataReceived(PaymentData paymentData) {

  }

  @Override
  public void onPaymentDataError(String error) {

  }

  @Override
  public void onPaymentCancelled() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // result of the card scanner started by CardScanCallback
    if (requestCode == 500) {
      // RESULT_OK fills in the fields, while RESULT_CANCELED and -1000 only show a message; all
      // three hide the keyboard, and any other code is ignored.
      switch (resultCode) {
        case Activity.RESULT_OK:
          binding.toolbarBinding.cardNumberField.setText(data.getStringExtra("cardNumber"));

          String expiryMonth = data.getStringExtra("expiryMonth");

          binding.toolbarBinding.expiryMonthField.setText(expiryMonth);

          if (expiryMonth != null) {
            // Integer.parseInt throws NumberFormatException if the scanner's month is not a whole
            // number; a null month leaves the card's month unchanged.
            card.setExpiryMonth(Integer.parseInt(expiryMonth));
          }

          String expiryYear = data.getStringExtra("expiryYear");

          binding.toolbarBinding.expiryYearField.setText(expiryYear);

          if (expiryYear != null) {
            card.setExpiryYear(Integer.parseInt(expiryYear));
          }

          binding.toolbarBinding.cvvField.setText(data.getStringExtra("cvv"));

          ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);

          break;

        case Activity.RESULT_CANCELED:
          ViewUtils.showSnackbar(getView(), getString(StringResources.card_scan_cancelled_message), ViewUtils.MessageType.INFO);

          ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);
          break;

        case -1000:
          ViewUtils.showSnackbar(getView(), getString(StringResources.card_scan_failed_message), ViewUtils.MessageType.INFO);

          ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);
          break;

        default:
      }
    }
  }

  @Override
  public void onCountrySelected(String country) {
    binding.toolbarBinding.countryInput.setCountry(country);
  }

  @Override
  public void onExpiryMonthSelected(PickerItem item) {
    // Month values come from showMonthPicker as 1-based positions, and the field pads them to two
    // digits, so 3 becomes "03" while 11 stays "11".
    int month = Integer.parseInt(item.getValue());

    binding.toolbarBinding.expiryMonthField.setText((month < 10 ? "0" : "") + month);

    card.setExpiryMonth(month);
  }

  @Override
  public void onExpiryYearSelected(PickerItem item) {
    binding.toolbarBinding.expiryYearField.setText(item.getValue());

    // Year items carry the year as their value, so it parses straight into the card.
    card.setExpiryYear(Integer.parseInt(item.getValue()));
  }

  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Pressing Next on the card-number keyboard moves on to the expiry month: it opens the month
    // picker, focuses the month field, hides the keyboard and consumes the action. Other actions
    // fall through to the default handling.
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      showMonthPicker();

      binding.toolbarBinding.expiryMonthField.requestFocus();

      ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);

      return true;
    } else {
      return false;
    }
  }

  private void onScanCardClicked(View view) {
    // The package name is captured here, so CardScanCallback can target the scanner activity after
    // the asynchronous install.
    String packageName = getContext().getPackageName();

    asyncTaskRunner.installModule(getHostActivity(), "card_io", new CardScanCallback(this, packageName));

    // The scan event is tracked on every click, before the install has finished or even succeeded.
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_scan_card, Pair.create("category", "Payment"), Pair.create("type", "card"));
  }

  private void onSaveClicked(View view) {
    // The CVV and postcode are read only here, at save time, unlike the number and expiry, which
    // are kept up to date as they change.
    card.setCvv(binding.toolbarBinding.cvvField.getText().toString());

    if (binding.toolbarBinding.postcodeLayout.isShown()) {
      card.setPostcode(binding.toolbarBinding.postcodeField.getText().toString());
    }

    // Missing fields are reported before any format check. The postcode counts as required only
    // while its field is shown, and that depends on the chosen country.
    if (card.hasFieldsUnset(binding.toolbarBinding.postcodeField.isShown())) {
      showError(getString(StringResources.card_fields_missing_error));
    } else {
      switch (ValidationUtils.validateCard(card)) {
        case ERROR_NUMBER:
          showError(getString(StringResources.card_number_invalid_error));
          break;
        case ERROR_EXPIRY_DATE:
          showError(getString(StringResources.card_expiry_date_invalid_error));
          break;
        case ERROR_CVV:
          showError(getString(StringResources.card_cvv_invalid_error));
          break;
        case SUCCESS:
          ViewUtils.hideKeyboard(getContext(), binding.toolbarBinding.cardNumberField);
          // Only a card that passes every check reaches the presenter, after the saving message is
          // put up.
          showMessage(StringResources.card_saving_message);

          presenter.payWithCard(getHostActivity(), card);
          break;
      }
    }
  }

  private void onExpiryMonthClicked(View view) {
    showMonthPicker();
  }

  private void onExpiryYearClicked(View view) {
    List<PickerItem> items = new ArrayList<>();

    Calendar calendar = Calendar.getInstance();

    // Offers the current year and the 14 years after it, 15 entries in all, each with the year as
    // both its label and its value.
    for (int i = 0; i < 15; i++) {
      int year = calendar.get(Calendar.YEAR) + i;

      items.add(new PickerItem(false, String.valueOf(year), String.valueOf(year)));
    }

    ListPickerFragment.showPicker(this, getString(StringResources.expiry_year_picker_title), items);
  }

  private void setupListeners() {
    binding.toolbarBinding.cardNumberField.addTextChangedListener(cardNumberWatcher);

    binding.toolbarBinding.cardNumberField.setOnEditorActionListener(this::onEditorAction);

    binding.toolbarBinding.countryInput.setListener(new CountryInput.CountryListener() {
      @Override
      public void onCountrySelected(String country) {
        // Only US, CA and GB show the postcode field, which then also becomes one of the required
        // fields in onSaveClicked.
        switch (country) {
          case "US":
          case "CA":
          case "GB":
            binding.toolbarBinding.postcodeLayout.setVisibility(View.VISIBLE);

            // Focus moves to the card number only while that field is still empty, so an entry in
            // progress is not interrupted.
            if (binding.toolbarBinding.cardNumberField.getText().length() == 0) {
              binding.toolbarBinding.cardNumberField.requestFocus();
            }
            break;

          default:
            binding.toolbarBinding.postcodeLayout.setVisibility(View.GONE);
            break;
        }
      }

      @Override
      public void onCountriesLoaded(List countrySelections) {
        // The loaded countries are offered in CountryPickerDialog. The choice comes back through
        // this fragment's onCountrySelected, which sets it on the input.
        CountryPickerDialog.show(CardEntryFragment.this, countrySelections);
      }
    });

    // The stored user country preselects the country input when the view is created.
    String countryCode = PreferencesManager.getInstance().getUserCountryCode();

    // the stored code "UK" is passed to the country input as "GB"
    if (countryCode.equals("UK")) {
      countryCode = "GB";
    }

    binding.toolbarBinding.countryInput.setCountry(countryCode);

    // confirmButton starts a card scan and cancelButton runs the save.
    binding.confirmButton.setOnClickListener(this::onScanCardClicked);
    binding.cancelButton.setOnClickListener(this::onSaveClicked);

    binding.toolbarBinding.expiryMonthField.setOnClickListener(this::onExpiryMonthClicked);
    binding.toolbarBinding.expiryYearField.setOnClickListener(this::onExpiryYearClicked);
  }

  private void showMonthPicker() {
    List<PickerItem> items = new ArrayList<>();

    // Each month name becomes an item whose value is its 1-based position, so the first name maps
    // to "1".
    String[] months = getResources().getStringArray(LayoutIds.month_names);

    for (int i = 0; i < months.length; i++) {
      String month = months[i];

      items.add(new PickerItem(true, month, String.valueOf(i + 1)));
    }

    ListPickerFragment.showPicker(this, getString(StringResources.expiry_month_picker_title), items);
  }

  /**
   * Keeps the card number grouped in fours as the user types, and on each change copies the
   * digits, without spaces, into card.
   */
  private final TextWatcher cardNumberWatcher = new TextWatcher() {
    // set when the edit replaces a separator space, so the cursor is stepped back after reformatting
    private boolean spaceDeleted;

    // groups the digits in blocks of four separated by a space
    private String formatCardNumber(CharSequence input) {
      StringBuilder builder = new StringBuilder();

      int count = 0;

      for (int i = 0; i < input.length(); i++) {
        if (Character.isWhitespace(input.charAt(i))) {
          continue;
        } else if (count % 4 == 0 && count > 0) {
          // A space goes before the fifth, ninth, thirteenth and later non-space characters, so
          // "4111111111111111" becomes "4111 1111 1111 1111". Existing spaces are skipped first,
          // so reformatting already formatted text gives the same result.
          builder.append(" ");
        }

        builder.append(input.charAt(i));

        count++;
      }

      return builder.toString();
    }

    private void reformat(Editable s) {
      // setText would fire this watcher again, so the watcher is detached while the text is
      // rewritten and reattached at the end.
      binding.toolbarBinding.cardNumberField.removeTextChangedListener(this);

      int selectionPosition = binding.toolbarBinding.cardNumberField.getSelectionStart();

      String formatted = formatCardNumber(s);

      binding.toolbarBinding.cardNumberField.setText(formatted);

      // The cursor shifts by the change in length. Typing a fifth digit with the cursor at 5 gives
      // "1234 5", one character longer, so the cursor moves to 6; it is then clamped into the
      // text.
      selectionPosition += formatted.length() - s.length();
      selectionPosition = Math.max(0, selectionPosition);
      selectionPosition = Math.min(selectionPosition, binding.toolbarBinding.cardNumberField.getText().length());

      binding.toolbarBinding.cardNumberField.setSelection(selectionPosition);

      // The reformat puts a deleted separator back, so the cursor steps back once more. From "1234
      // 5" with the cursor at 5, backspace leaves "12345" with the cursor at 4; reformatting moves
      // it to 5, and this step puts it at 4, before the space.
      if (spaceDeleted) {
        spaceDeleted = false;

        binding.toolbarBinding.cardNumberField.setSelection(binding.toolbarBinding.cardNumberField.getSelectionStart() - 1);
      }

      binding.toolbarBinding.cardNumberField.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int inCount) {
      // Flags an edit whose replaced text is exactly one space; the next reformat reads this flag
      // and clears it.
      spaceDeleted = " ".equals(s.subSequence(start, start + count).toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Reads the field rather than s and strips the spaces, so the card holds only the characters
      // the user entered.
      String cardNumber = binding.toolbarBinding.cardNumberField.getText().toString().replace(" ", "").trim();

      card.setCardNumber(cardNumber);

      reformat(s);
    }
  };
}
