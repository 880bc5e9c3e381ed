package app.extensions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A short haptic tick on the fragment's view (Discover calls it when a therapist is favourited).
 */
fun Fragment.vibrate() {
    view?.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
    )
}

/**
 * True when the system shows no notification permission prompt any more: from Android 13 on, the
 * permission is refused and no rationale is due. Below Android 13 there is no prompt to block.
 */
fun Fragment.isNotificationPromptBlocked(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
        PackageManager.PERMISSION_GRANTED &&
        !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
