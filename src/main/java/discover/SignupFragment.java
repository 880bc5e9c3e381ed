/*
 * Bottom sheet that shows a signup campaign's amount and expiry and prefills the logged-in user's
 * email. Pressing Enter or tapping the label validates that email. A valid address hides the
 * keyboard, dismisses the sheet and goes to the callback's onEmailSubmitted, while an empty or
 * malformed one only shows a toast. setupDialog reads the campaign that newInstance stores, so the
 * sheet must be created through newInstance.
 */
package discover;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrinex.base.models.SignupCampaign;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.fragment.ext.ValidationUtils;

import app.log.NumberFormatUtils;
import app.log.ViewUtils;

import app.resources3.StringResources;

import app.ui.binding.FormFieldBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import optionsdialog.BaseBottomSheetDialogFragment;

public class SignupFragment extends BaseBottomSheetDialogFragment<FormFieldBinding, Object, SignupFragment.SignupCallbacks> {

    // region Event handlers

    private boolean onEnterPressed(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN submits, so one key press (a down and an up event) sends once.
        // Returning false leaves the key event unconsumed either way.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    submitEmail();
                    break;
            }
        }

        return false;
    }

    private void onSubmitClicked(View view) {
        submitEmail();
    }

    private void submitEmail() {
        // The event is tracked before validation, so failed attempts are counted too.
        AnalyticsTracker.getInstance().trackEvent(StringResources.signupEmailSubmittedEvent);

        String email = binding.input.getText().toString();

        // SUCCESS and EMPTY get their own handling, and every other validation result is treated
        // as an invalid address.
        switch (ValidationUtils.validateEmail(email)) {
            case SUCCESS:
                ViewUtils.hideKeyboard(getContext(), binding.input);

                dismiss();

                callback.onEmailSubmitted(email);

                break;
            case EMPTY:
                Toast.makeText(getContext(), getString(StringResources.emptyEmailError), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getContext(), getString(StringResources.invalidEmailError), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // endregion

    // region Class overrides

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Needs the campaign stored by newInstance; without those arguments the reads below fail.
        SignupCampaign campaign = getArguments().getParcelable("argument_signup_campaign");

        binding.errorText.setText(getString(StringResources.signupCampaignAmount, NumberFormatUtils.formatCurrency(campaign.getCurrencyId(), campaign.getAmount(), false)));

        // Formats the expiry as full weekday, day number and full month name in the device locale.
        DateFormat formatter = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());

        binding.hintText.setText(getString(StringResources.signupCampaignExpiry, formatter.format(campaign.getExpiryDate())));
        // requireNonNull throws if no user is logged in, so this sheet expects a logged-in user.
        binding.input.setText(Objects.requireNonNull(PreferencesManager.getInstance().getLoggedInUser()).getEmail());
        binding.input.setOnKeyListener(this::onEnterPressed);
        // The label doubles as the submit control.
        binding.labelText.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected FormFieldBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FormFieldBinding.inflate(inflater, container, false);
    }

    // endregion

    // region Creator

    public static SignupFragment newInstance(SignupCampaign campaign) {
        SignupFragment fragment = new SignupFragment();

        Bundle extras = new Bundle();

        extras.putParcelable("argument_signup_campaign", campaign);

        fragment.setArguments(extras);

        return fragment;
    }

    // endregion

    // region Listener methods

    public static abstract class SignupCallbacks
            extends BaseBottomSheetDialogFragment.ResultCallback {

        /**
         * onResult is a no-op, so subclasses only need to supply onEmailSubmitted.
         */
        @Override
        public void onResult(Object data) {}

        /**
         * Package-private and abstract, so implementing subclasses must live in the discover
         * package.
         */
        abstract void onEmailSubmitted(String email);
    }

    // endregion

}
