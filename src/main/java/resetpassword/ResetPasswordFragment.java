/*
 * Reset-password screen. Pressing Enter or tapping submit hides the keyboard and validates the
 * typed email. A valid address shows a progress message and goes to ResetPasswordPresenter, which
 * answers through showResetSuccess or showResetError; both call dismissDialog before showing their
 * result. An empty or malformed address only puts an error on the input field.
 */
package resetpassword;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragment.ext.ValidationUtils;

import app.log.ViewUtils;

import app.resources3.StringResources;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.SearchBarBinding;

public class ResetPasswordFragment extends BaseSupportScreenFragment<SearchBarBinding, Void, ResetPasswordPresenter> implements ResetPasswordView {

    public static Fragment newInstance() {
        return new ResetPasswordFragment();
    }

    // region Event handlers

    @MainThread
    private boolean onEnterPressed(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers a submit, and returning true consumes Enter so the field does
        // not also handle it.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    submitReset();
                    return true;
            }
        }

        // Every other key, and the up event of Enter, falls through unconsumed.
        return false;
    }


    @MainThread
    private void onBackClick(View v) {
        dismissDialog();
    }

    @MainThread
    private void onSubmitClick(View v) {
        submitReset();
    }

    // endregion

    // region Helper methods

    private void submitReset() {
        // The keyboard is hidden before validation, so it also closes when the address is
        // rejected.
        ViewUtils.hideKeyboard(getContext(), binding.inputField);

        String email = binding.inputField.getText().toString();

        switch (ValidationUtils.validateEmail(email)) {
            case SUCCESS:
                showMessage(StringResources.resetPasswordProgress);

                // The request is sent only after the progress message is up, so its callbacks can
                // dismiss it.
                presenter.requestReset(email);

                break;
            case EMPTY:
                binding.inputField.setError(getString(StringResources.emailRequiredError));
                break;
            default:
                binding.inputField.setError(getString(StringResources.invalidEmailError));
                break;
        }
    }

    private void bindListeners() {
        binding.inputField.setOnKeyListener(this::onEnterPressed);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    // endregion

    // region View interface

    @Override
    public void showResetError(@Nullable String error) {
        dismissDialog();

        // error is null when the request failed without a response, in the presenter's onError
        // path.
        showError(translate(error));
    }

    // endregion

    // region class overrides

    @Override
    protected int getScreenNameRes() {
        return StringResources.resetPasswordScreen;
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        // The presenter keeps this fragment as its view and calls back into it.
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected SearchBarBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return SearchBarBinding.inflate(inflater, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard whenever the screen pauses, not only on submit.
        ViewUtils.hideKeyboard(getContext(), getRootView());
    }

    // endregion

    // region Interface methods and callbacks

    @Override
    public void showResetSuccess() {
        dismissDialog();

        ViewUtils.showSnackbar(getRootView(), getString(StringResources.resetPasswordSuccess), ViewUtils.MessageType.SUCCESS);

        dismissDialog();
    }

    // endregion

    // region View methods

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
    }

    // endregion
}
