package navigation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

public abstract class Navigator {

    public static void startIntent(Context context, IntentBuilder builder) {
        context.startActivity(builder.getIntent());
    }

    public static void showDialog(AppCompatActivity activity, l_2 dialogFragment) {
        // The dialog's class name is the tag, so each dialog type has one tag.
        dialogFragment.W7(activity.getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Takes a Fragment rather than an activity, and does nothing when R5() returns true.
     */
    public static void showDialogSafely(Fragment activity, l_2 dialogFragment) {
        if (!activity.R5()) {
            dialogFragment.W7(activity.d5(), dialogFragment.getClass().getName());
        }
    }
}
