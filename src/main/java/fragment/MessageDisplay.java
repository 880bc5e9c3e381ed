package fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.log.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.renrinex.base.models.Theme;

/**
 * Tracks at most one snackbar and one dialog for its host. Subclasses supply text, themes and how
 * states are shown.
 */
public abstract class MessageDisplay {

    protected final MvpView host;
    protected Snackbar snackbar;
    protected androidx.appcompat.app.AlertDialog dialog;

    protected MessageDisplay(MvpView host) {
        this.host = host;
    }

    protected abstract String resolveString(String key, int res);

    /**
     * shows a progress dialog with the given message
     *
     * @param keyRes the message to show
     * @param theme  the theme for the progress bar, or null
     */
    public abstract void showProgressMessage(int keyRes, Theme theme);

    protected void dismissDialog() {
        // Dropping the reference makes repeated calls harmless.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    /**
     * we want to check if an instance of the current part of the app is currently visible
     *
     * @return true if the host is visible and may show messages
     */
    public boolean canShowMessages() {
        // True only when isVisible is true and both isRemoving and isDetached are false.
        return host.isVisible() && !host.isRemoving() && !host.isDetached();
    }

    public void dismissSnackbar() {
        // The reference is cleared only when isShown() is true; otherwise the snackbar stays tracked.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public void hideDialog() {
        dismissDialog();

    }

    public abstract void trackScreenView(int screenNameRes);

    /**
     * shows a message for the given state
     *
     * @param response the state to show
     */
    public abstract void showState(int response);


    protected abstract void showDialogFragment(Fragment dialog, boolean replace, View target);

    protected abstract void showSnackbarAt(String message, int length, View.OnClickListener listener);


    androidx.appcompat.app.AlertDialog attachDialog(androidx.appcompat.app.AlertDialog dialog) {
        // An earlier dialog is dismissed before its reference is replaced, so none is left open
        // with no way to dismiss it.
        if (this.dialog != dialog) {
            dismissDialog();
        }
        this.dialog = dialog;
        return this.dialog;
    }

    void showError(String error) {
        // The old snackbar gets dismiss() before being replaced, so the field holds only the newest.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = ViewUtils.showSnackbar(host.getView(), error, ViewUtils.MessageType.ERROR);
    }
}
