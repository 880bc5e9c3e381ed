package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.log.AppLogger;
import presenter.BasePresenter;

/**
 * Base for fragments that share one MessageDisplay for snackbars and dialogs, plus an optional
 * presenter.
 */
public abstract class BaseFragment<B extends androidx.viewbinding.ViewBinding, L, P extends BasePresenter> extends androidx.fragment.app.DialogFragment implements MvpView {


    private static final String TAG = "xj.a";
    protected L host;

    protected B binding;

    protected P presenter;
    private MessageDisplay messageDisplay;

    /** The string resource naming this screen for screen-view tracking; 0 for none. */
    protected abstract int getScreenNameRes();

    protected abstract MessageDisplay createMessageDisplay();

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * @return null if no presenter is supported
     */
    protected abstract P createPresenter();

    @Override
    public void showError(String message) {
        messageDisplay.showError(message);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showDialogFragment(Fragment dialog, boolean replace) {
        messageDisplay.showDialogFragment(dialog, replace, null);
    }

    @Override
    public String translate(String key) {
        return messageDisplay.resolveString(key, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            host = (L) getParentFragment();
        } catch (ClassCastException ex) {
            AppLogger.logException(TAG, "the Parent Fragment must implement " + host.getClass().getName(), ex);
        }
    }

    @Override
    public void showSnackbarAction(String message, View.OnClickListener listener) {
        messageDisplay.showSnackbarAt(message, 0, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display lives from here until onDestroy clears it. Methods below call it without a null
        // check, so they throw outside that span.
        messageDisplay = createMessageDisplay();
        // May be null; every presenter use below checks for that first.
        presenter = createPresenter();
    }

    /**
     * dismisses the current dialog
     */
    @Override
    public void hideProgress() {
        messageDisplay.dismiss();
    }

    @Override
    public void showMessage(int type) {
        messageDisplay.showState(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        // Kept until onDestroyView clears it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    public androidx.appcompat.app.AlertDialog attachDialog(androidx.appcompat.app.AlertDialog dialog) {
        return messageDisplay.attachDialog(dialog);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so isActive reports false from this point on.
        messageDisplay = null;

        // Detached and dropped here, so later onDestroyView and onPause calls skip the presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before the binding is cleared and before super.onDestroyView.
        messageDisplay.dismissSnackbar();
        if (presenter != null) {
            presenter.dispose();
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public boolean isActive() {
        // The null check covers calls made after onDestroy has cleared the display.
        return messageDisplay != null && messageDisplay.canShowMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Releases any attached dialog through dismissDialog.
        messageDisplay.hideDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks the screen view again after every super.onStart call.
        messageDisplay.trackScreenView(getScreenNameRes());
    }

    public androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    public View getRootView() {
        return binding.getRoot();
    }
}
