/*
 * Static helpers that start an activity from an IntentBuilder's prepared intent or show a
 * DialogFragment, tagging each dialog with its class name so the fragment manager can find it
 * later.
 */
package navigation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

public abstract class Navigator {

    public static void startIntent(Context context, IntentBuilder builder) {
        context.startActivity(builder.getIntent());
    }

    public static void showDialog(AppCompatActivity activity, DialogFragment dialogFragment) {
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Takes a Fragment rather than an activity, and does nothing when isStateSaved() returns true.
     */
    public static void showDialogSafely(Fragment activity, DialogFragment dialogFragment) {
        // Showing a dialog after state is saved would throw IllegalStateException from the
        // fragment transaction; in that case the dialog is dropped without notice.
        if (!activity.isStateSaved()) {
            dialogFragment.show(activity.getChildFragmentManager(), dialogFragment.getClass().getName());
        }
    }
}
