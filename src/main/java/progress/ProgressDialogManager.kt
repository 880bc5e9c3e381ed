/*
 * Keeps at most one progress dialog for the whole app. show dismisses any current dialog before
 * building a new one. As a lifecycle observer, it hides the dialog when the owner pauses.
 */
package progress

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resources3.ResourceIds

object ProgressDialogManager : DefaultLifecycleObserver {
    private var dialog: AlertDialog? = null

    fun show(context: Context, message: String) {
        dismiss()
        dialog = AlertDialogs.DialogBuilder(context, message)
            .withTitle(ResourceIds.PROGRESS_TITLE)
            .withProgress()
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // This only hides the dialog. Unlike dismiss(), it keeps the reference.
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

}
