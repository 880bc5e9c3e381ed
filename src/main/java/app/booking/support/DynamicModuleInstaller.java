/*
 * Installs a Play Feature Delivery split module on demand and reports the result through
 * InstallCallback. installModule calls onSuccess at once when the module is already present.
 * Otherwise it shows a progress dialog, or reuses one that is showing, and starts an install. Once
 * the install task yields a session id, onInstallStarted registers a listener that sends state
 * updates to onInstallStateUpdate. That method updates the dialog's progress text while
 * downloading; on an end status it dismisses the dialog, unregisters that session's listener and
 * calls the callback.
 */
package app.booking.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import app.log.AppLogger;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import progress.AlertDialogs;

/**
 * Installs one split module behind a progress dialog. Each session's listener is kept by session
 * id and unregistered when that session ends.
 */
public class DynamicModuleInstaller {

    private static final String LOG_TAG = "jl.j";
    private AlertDialog progressDialog = null;
    /**
     * Holds only the most recently registered listener; the dialog's cancel handler unregisters
     * this one.
     */
    private SplitInstallStateUpdatedListener installListener;
    /**
     * Keyed by session id so a finished session removes and unregisters exactly the listener
     * created for it.
     */
    private final Map<Integer, SplitInstallStateUpdatedListener> sessionListeners = new HashMap<>();

    private void unregisterListener(SplitInstallManager installManager) {
        if (installListener != null) {
            installManager.unregisterListener(installListener);
        }
    }

    private void onInstallStateUpdate(Integer sessionId, TextView progressText, Context context, SplitInstallManager installManager,
                                      InstallCallback callback, SplitInstallSessionState state) {
        // Registered listeners can receive updates from other install sessions, so those are
        // ignored here.
        if (state.sessionId() != sessionId) {
            return;
        }

        switch (state.status()) {
            case SplitInstallSessionStatus.DOWNLOADING:
                // The percentage is capped at 100; for example, 512 of 1024 bytes gives 50.0,
                // shown rounded as 50.
                float progress = Math.min(100, state.bytesDownloaded() * 100f / state.totalBytesToDownload());
                AppLogger.logDebug(LOG_TAG, "module install in progress =" + progress + "%");
                // If the dialog layout lacks the progress view, only the log line is written.
                if (progressText != null) {
                    progressText.setText(context.getString(StringResources.moduleInstallProgress, Math.round(progress)));
                    progressText.setVisibility(View.VISIBLE);
                }
                break;

            case SplitInstallSessionStatus.INSTALLED:
                AppLogger.logDebug(LOG_TAG, "module has been installed successfully");
                dismissDialog();
                // Removing the entry before unregistering keeps the map from holding listeners of
                // finished sessions.
                installManager.unregisterListener(sessionListeners.remove(sessionId));
                callback.onSuccess();
                break;

            // Cancelling and cancelled sessions count as failures, and onError receives null
            // because there is no exception.
            case SplitInstallSessionStatus.FAILED:
            case SplitInstallSessionStatus.CANCELED:
            case SplitInstallSessionStatus.CANCELING:
                AppLogger.logError(LOG_TAG, "module install failed");
                dismissDialog();
                installManager.unregisterListener(sessionListeners.remove(sessionId));
                callback.onError(null);

        }
    }


    private void onInstallStarted(String moduleName, TextView progressText, Context context, SplitInstallManager installManager,
                                  InstallCallback callback, Integer sessionId) {
        AppLogger.logDebug(LOG_TAG, moduleName + " module install started, sessionId = " + sessionId);

        // The lambda captures the session id and the dialog's progress view, so each update is
        // matched to and shown for this install.
        installListener = state -> onInstallStateUpdate(sessionId, progressText, context, installManager, callback, state);
        sessionListeners.put(sessionId, installListener);
        installManager.registerListener(installListener);
    }

    private void onInstallFailed(InstallCallback callback, Exception e) {
        AppLogger.logExceptionOnly(LOG_TAG, e);
        dismissDialog();
        callback.onError(e);
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog keeps its
     * reference, and installModule then replaces it with a new one.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void installModule(Context context, String moduleName, InstallCallback callback) {
        SplitInstallManager installManager = SplitInstallManagerFactory.create(context);
        SplitInstallRequest request = SplitInstallRequest.newBuilder()
                .addModule(moduleName)
                .build();

        AppLogger.logDebug(LOG_TAG, "modules installed = " + installManager.getInstalledModules().toString());
        TextView progressText;

        // An already installed module gets onSuccess synchronously, with no dialog and no install
        // request.
        if (!installManager.getInstalledModules().contains(moduleName)) {
            // A showing dialog is reused. Cancelling it only unregisters the listener; the
            // callback then gets neither success nor error.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new AlertDialogs.DialogBuilder(context, null)
                        .setTitle(context.getString(StringResources.moduleInstallTitle))
                        .setMessage(context.getString(StringResources.moduleInstallMessage))
                        .setOnCancelListener(() -> unregisterListener(installManager))
                        .build()
                        .show();
            }

            //show progress
            progressText = progressDialog.findViewById(ViewIds2.dialogProgressText);
            // On success the task yields the session id; on failure the dialog is dismissed and
            // onError receives the exception.
            installManager.startInstall(request)
                    .addOnSuccessListener(sessionId -> onInstallStarted(moduleName, progressText, context, installManager, callback, sessionId))
                    .addOnFailureListener(e -> onInstallFailed(callback, e));
        } else {
            AppLogger.logDebug(LOG_TAG, moduleName + " module is already installed");
            callback.onSuccess();
        }
    }

    public interface InstallCallback {
        void onSuccess();

        void onError(Exception e);
    }
}
