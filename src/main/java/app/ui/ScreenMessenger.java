/*
 * Shows messages to the user for a host MvpView: it resolves error text, shows snackbars and
 * progress dialogs, and passes screen-view tracking on. resolveString is the shared text step, and
 * showSnackbarAt calls it so that a message key can map to a string resource, falling back first
 * to a label id and then to a default message. The snackbar and dialog fields come from
 * MessageDisplay, and each show call here first dismisses the one it replaces.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.renrinex.base.models.Theme;
import com.mivobex.ui.base.activities.BaseActivity;

import analytics.AnalyticsTracker;
import app.fragment.ext.ThemeColorUtils;
import app.log.AppLogger;
import app.log.ViewUtils;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import fragment.MessageDisplay;
import fragment.MvpView;
import progress.AlertDialogs;

public class ScreenMessenger extends MessageDisplay {

    private static final String TAG = "ul.c";

    public ScreenMessenger(@NonNull MvpView host) {
        super(host);
    }

    @Override
    public void trackScreenView(int screenNameRes) {
        // Ids of zero or below are skipped, so no tracking call is made for them.
        if (screenNameRes > 0) {
            AnalyticsTracker.getInstance().trackScreenView(screenNameRes);
        }
    }

    @Override
    protected String resolveString(@Nullable String message, @StringRes int labelId) {
        // The message is tried as a lowercased string resource name, e.g. "PAYMENT_FAILED" looks
        // up payment_failed; getIdentifier returns 0 when there is no match, which falls through
        // to labelId, and a labelId of zero or below falls through to defaultErrorMessage.
        if (message != null && !message.isEmpty()) {
            try {
                final int resourceId = host.getResources()
                        .getIdentifier(message.toLowerCase(),
                                "string",
                                host.getContext()
                                        .getPackageName());
                if (resourceId > 0) {
                    return host.getString(resourceId);
                }
            } catch (Resources.NotFoundException ex) {
                AppLogger.logException(TAG, message, ex);
            }
        }
        return host.getString(labelId > 0 ? labelId : StringResources.defaultErrorMessage);
    }

    @Override
    protected void showDialogFragment(Fragment dialog, boolean dimBackground, View mainElement) {
        ((BaseActivity) host.getActivity()).showFragmentWithSharedView(dialog,
                dimBackground,
                mainElement);
    }

    @Override
    protected void showSnackbarAt(String message, int actionLabel, View.OnClickListener onDismissed) {
        // The current snackbar is dismissed first so only one stays on screen.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = ViewUtils.showSnackbarWithAction(host.getView(),
                resolveString(message, actionLabel),
                ViewUtils.MessageType.ERROR,
                host.getString(StringResources.errorActionLabel),
                onDismissed);
    }

    @Override
    public void showState(@StringRes int labelId) {
        showProgressMessage(labelId, null);
    }

    @Override
    public void showProgressMessage(@StringRes int labelId, Theme theme) {
        // Returns early when the activity is gone or finishing, so no dialog is built for a screen
        // that is closing.
        if (host.getActivity() == null || host.getActivity().isFinishing())
            return;
        dismissDialog();

        dialog = new AlertDialogs.DialogBuilder(host.getContext(), host.getString(labelId))
                .setStyle(ResourceIds.progressDialog)
                .setDefaults()
                .create();

        if (theme != null) {
            ThemeColorUtils.applyThemeToProgressBar((ProgressBar) dialog.findViewById(ViewIds2.progressBar), theme);
        }
    }
}
