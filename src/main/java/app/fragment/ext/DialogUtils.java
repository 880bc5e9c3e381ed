/*
 * Static helpers for screen size, status bar height, default system bar colours, and a message
 * dialog that offers chat support. The screen size is measured once from the default display and
 * kept in a static field that every later call shares.
 */
package app.fragment.ext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.mivobex.ui.base.activities.BaseActivity;

import app.log.ViewUtils;
import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import progress.AlertDialogs;

public abstract class DialogUtils extends ViewUtils {

    public static Point getScreenSize(Context context) {
        // The size is measured only on the first call. Later calls ignore their context and return
        // the cached Point, which keeps the orientation in effect at that first call.
        if (screenSize == null) {
            screenSize = new Point();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
        }
        return screenSize;
    }

    public static int getStatusBarHeight(Context context) {
        int result;
        // getIdentifier returns 0 when the platform resource is missing, and the code then falls
        // back to the app's own status_bar_height dimension.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = context.getResources().getDimensionPixelSize(DimenIds.status_bar_height);
        }
        return result;
    }

    private static void openChatFromDialog(BaseActivity activity) {
        SupportHelper.startChatSupport(activity);
    }

    public static void applyDefaultSystemBarColors(Activity activity) {
        // Both colours are resolved from app colour resources and passed to the inherited
        // setSystemBarColors.
        setSystemBarColors(activity, ContextCompat.getColor(activity, ColorIds.status_bar),
                ContextCompat.getColor(activity, ColorIds.navigation_bar), true);
    }

    public static androidx.appcompat.app.AlertDialog showMessageDialog(BaseActivity activity, String message) {
        // OK is set as the negative button and only closes the dialog; the positive button opens
        // support chat. The dialog is returned already shown.
        return new AlertDialogs.DialogBuilder(activity, message)
                .setNegativeText(activity.getString(android.R.string.ok))
                .setPositiveText(activity.getString(StringResources.chat_with_us))
                .setPositiveAction(() -> openChatFromDialog(activity))
                .build()
                .show();
    }

    private static Point screenSize;

}
