/*
 * Extension helpers let fragments and activities handle back presses, query and change fragment
 * managers, read arguments lazily, pass activity results down nested fragments, and show
 * snackbars, progress dialogs and confirmation dialogs. SnackbarHelper and ProgressDialogManager
 * are single shared objects, so every call acts on the same instance. Each helper first shows the
 * snackbar or dialog and then registers it as an observer on the caller's lifecycle. Exceptions
 * from the snackbar and progress helpers are printed and swallowed, so callers get no signal when
 * showing fails.
 */
@file:JvmName("FragmentExtensionsKt")

package app.fragment.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.mivobex.UrbanApplication
import com.mivobex.ui.base.activities.BaseActivity
import localization.getLocalised
import progress.AlertDialogs
import progress.ProgressDialogManager
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.StringResources
import app.ui.snackbar.SnackbarHelper
import app.log.ViewUtils
import java.io.Serializable

/**
 * The fragment is passed as the lifecycle owner, so the callback is active only while the fragment
 * is started and is removed when it is destroyed. It is created enabled, so it consumes every back
 * press in that window and runs only the given action.
 */
inline fun Fragment.addBackPressedCallback(crossinline action: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })
}

/**
 * Active means visible, not hidden, and not detached. All three are needed before a progress dialog
 * is shown.
 */
inline fun Fragment.isFragmentActive(): Boolean = isVisible && !isHidden && !isDetached

/**
 * This returns the activity's manager, not the manager that holds this fragment, so for a nested
 * fragment the two differ.
 */
inline fun Fragment.getActivityFragmentManager(): FragmentManager = requireActivity().supportFragmentManager

/**
 * Only the activity manager and this fragment's own child manager are searched; a dialog added
 * under some other fragment's child manager is not found.
 */
inline fun Fragment.hasDialogFragment(): Boolean
        = getActivityFragmentManager().fragments.any { it is DialogFragment } ||
        childFragmentManager.fragments.any { it is DialogFragment }

/**
 * The class name is used as the tag, so a later findFragmentByTag with that name finds this
 * dialog.
 */
inline fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager) {
    show(fragmentManager, getClassName())
}

/**
 * This pops the manager that holds this fragment synchronously and ignores the returned Boolean.
 */
inline fun Fragment.popBackStackImmediately() {
    requireFragmentManager().popBackStackImmediate()
}

/**
 * With a null name and flags 0, only the top entry of the activity back stack is popped.
 * onComplete runs right after the pop is requested, in the same call.
 */
inline fun Fragment.popBackStackWithCallback(name: String?, flags: Int = 0, noinline onComplete: (() -> Unit)? = null) {
    getActivityFragmentManager().popBackStack(name, flags)
    onComplete?.invoke()
}

// start activity function

inline fun Fragment.openUrl(url: String){
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    // A null context or no app that can handle the URI both lead to the error snackbar instead of
    // starting the activity.
    if(context?.packageManager?.let { intent.resolveActivity(it) } != null) {
        startActivity(intent)
    } else {
        ViewUtils.showSnackbar(view, getString(StringResources.noAppForUrl), ViewUtils.MessageType.ERROR)
    }
}

//argument functions

inline fun Fragment.lazyStringArg(argKey: String) = lazy { requireArguments().getString(argKey)!! }

/**
 * Arguments are read only on first access, so the property must not be touched before arguments
 * are set. The cast to T is unchecked.
 */
inline fun <T: Serializable> Fragment.lazySerializableArg(argKey: String) = lazy { requireArguments().getSerializable(argKey) as T }

/**
 * The !! throws if the key is missing or holds null.
 */
inline fun <T: Parcelable> Fragment.lazyParcelableArg(argKey: String) = lazy { requireArguments().getParcelable<T>(argKey)!! }

inline fun Fragment.addFragmentIfAbsent(
    @IdRes containerViewId: Int,
    tag: String,
    crossinline newInstanceProvider: () -> Fragment
) {
    // Looking up the tag first reuses a fragment restored after recreation, so the provider is
    // called only when no fragment has that tag.
    val fragment = childFragmentManager.findFragmentByTag(tag) ?: newInstanceProvider()
    // An already-added fragment is left as is, so repeated calls do not add duplicates.
    if (!fragment.isAdded) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.add(containerViewId, fragment, tag)
        // This commit does not throw after the state is saved, but the transaction can be lost if
        // that state is later restored.
        transaction.commitAllowingStateLoss()
    }
}

/**
 * The safe cast makes this do nothing when the activity is not a BaseActivity.
 */
inline fun Fragment.addFragmentToBaseActivity(
        addedFragment: Fragment, addToBackStack: Boolean = true,
        sharedElement: View? = null, tag: String = addedFragment.getClassName()
) {
    ((requireActivity()) as? BaseActivity)?.showFragmentWithTransition(addedFragment, addToBackStack, sharedElement, tag)
}

/**
 * Recursion is depth first. For example, with fragments A (child A1) and B, the order is A, A1, B.
 */
fun List<Fragment>.dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    forEach { fragment ->
        fragment.onActivityResult(requestCode, resultCode, data)
        fragment.childFragmentManager.fragments.dispatchActivityResult(requestCode, resultCode, data)
    }
}

/**
 * The message shows on a fixed background for 3000 ms, then SnackbarHelper is tied to this
 * fragment's lifecycle.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showSnackbar(message: String) = try {
    SnackbarHelper.show(view, message, backgroundColorRes = ColorIds.snackbarBackground, duration = 3000)
    lifecycle.addObserver(SnackbarHelper)
} catch (e: Exception) {
    e.printStackTrace()
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showSnackbar(message: CharSequence, backgroundRes: Int, gravity: Int = Gravity.BOTTOM,
                                 messageColor: Int? = null, actionTextRes: Int? = null,
                                 actionListener: View.OnClickListener? = null,
                                 actionColorRes: Int = ColorIds.snackbarAction, duration: Int
                                 = Snackbar.LENGTH_SHORT,
                                 paddingRes: Int? = DimenIds.snackbarSpacing,
                                 layoutWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                                 marginRes: Int = DimenIds.snackbarSpacing,
                                 rootInsetDraw: Int = 0) = try {
    // Every styling argument is passed to SnackbarHelper unchanged.
    SnackbarHelper.show(view, message, backgroundRes, gravity, messageColor,
            actionTextRes, actionListener, actionColorRes, duration, paddingRes, layoutWidth,
            marginRes, rootInsetDraw)
    lifecycle.addObserver(SnackbarHelper)
} catch (e: Exception) {
    e.printStackTrace()
}

/**
 * This resolves the string and delegates to the CharSequence overload, so rootInsetDraw keeps its
 * default of 0.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showSnackbar(@StringRes messageId: Int, backgroundRes: Int, gravity: Int = Gravity.BOTTOM, messageColor: Int? = null,
                                 actionTextRes: Int? = null, actionListener: View.OnClickListener? = null,
                                 actionColorRes: Int = ColorIds.snackbarAction, duration: Int = Snackbar.LENGTH_SHORT,
                                 paddingRes: Int? = DimenIds.snackbarSpacing, layoutWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                                 marginRes: Int = DimenIds.snackbarSpacing)
        = showSnackbar(getString(messageId), backgroundRes, gravity, messageColor, actionTextRes, actionListener, actionColorRes, duration,
        paddingRes, layoutWidth, marginRes)

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.dismissSnackbar() = SnackbarHelper.dismiss()

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.dismissProgressDialog() = dismissProgressDialogFromActivity(requireActivity())

/**
 * The shared manager is dismissed first, then detached from the activity lifecycle. A failure in
 * either step is printed, not thrown.
 */
fun dismissProgressDialogFromActivity(activity: FragmentActivity) {
    try {
        val progressDialog = ProgressDialogManager
        progressDialog.dismiss()
        activity.lifecycle.removeObserver(progressDialog)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * With no argument, the default toast message resource is shown.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showProgressDialog(@StringRes messageId: Int = StringResources.defaultToastMessage) = showProgressDialog(getString(messageId))

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showProgressDialog(message: String) {
    try {
        // When the fragment is hidden, invisible or detached, nothing is shown and no observer is
        // added.
        if(isFragmentActive()){
            ProgressDialogManager.show(requireContext(), message)
            lifecycle.addObserver(ProgressDialogManager)
        }

    } catch (e: Exception) {
        e.printStackTrace()

    }
}

inline fun FragmentActivity.showProgressDialogFromActivity(message: String) {
    try {
        // A finishing activity gets no dialog and no observer.
        if (!isFinishing) {
            ProgressDialogManager.show(this, message)
            lifecycle.addObserver(ProgressDialogManager)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A button is added only when its text is non-empty, so with all defaults the dialog has a title
 * and message but no buttons.
 */
inline fun Fragment.showConfirmationDialog(title: String,
                                           message: String = "", positiveText: String = "",
                                           positiveListener: AlertDialogs.ButtonListener? = null,
                                           negativeText: String = "",
                                           negativeListener: AlertDialogs.ButtonListener? = null, isCancellable: Boolean = true){
    // The built dialog is added as a lifecycle observer of the fragment; the !! throws if create()
    // returns null.
    AlertDialogs.DialogBuilder(requireContext(), message).setCancelable(isCancellable).setTitle(title).apply {
        if (positiveText.isNotEmpty()) {
            setPositiveButton(positiveText)
            setPositiveButtonListenerWithProgress(positiveListener)
        }
        if (negativeText.isNotEmpty()) {
            setNegativeButton(negativeText)
            setNegativeButtonListenerWithProgress(negativeListener)
        }
    }.create().also { lifecycle.addObserver(it!!) }
}

/**
 * LENGTH_INDEFINITE keeps the snackbar on screen until the action is tapped or it is dismissed,
 * and the lambda is wrapped in an OnClickListener for SnackbarHelper.
 */
@SuppressLint("RestrictedApi")
inline fun Fragment.showSnackbarWithAction(message: String, noinline actionListener: (View) -> Unit) {
    try {
        SnackbarHelper.show(
                view = view,
                message = message,
                backgroundColorRes = ColorIds.snackbarBackground,
                action = StringResources.snackbarActionText,
                listener = View.OnClickListener { actionListener(it) }, duration = Snackbar.LENGTH_INDEFINITE
        )
        lifecycle.addObserver(SnackbarHelper)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.areNotificationsEnabled(): Boolean {
    // The application context is used, so the result reflects app-wide notification settings.
    return (NotificationManagerCompat.from(requireActivity().applicationContext)).areNotificationsEnabled()
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLocalizedString(key: String?, fallBackStringRes: Int = 0): String {
    // The key and fallback resource pass straight to getLocalised; the fallback defaults to 0.
    return getLocalised(requireContext(), key, fallBackStringRes)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getHtmlString(stringRes: Int): Spanned = getString(stringRes).fromHtml()

/**
 * The cast throws ClassCastException if the application is not an UrbanApplication.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getAppComponent() = (requireActivity().application as UrbanApplication).component

/**
 * Each call asks the factory for a new injector; the result is not cached here.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getAppointmentsTabsInjector() =
        (requireActivity().applicationContext as UrbanApplication).component.appointmentsTabsInjectorFactory.create()

/**
 * As with the tabs injector, each call invokes create() on the fragment injector factory.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getRepositoryComponent() =
        (requireActivity().applicationContext as UrbanApplication).component.fragmentInjectorFactory.create()
