/*
 * Gives screens a shared base: a view binding built through createBinding, hooks for setup,
 * screen-view tracking, navigation on the activity's fragment manager, and one snackbar and one
 * dialog at a time. The order is fixed: onCreate runs injectDependencies and then initViews,
 * onViewCreated runs onViewReady, and onResume reports getScreenId when it is not null. The
 * snackbar and dialog fields are shared by all the show and dismiss methods. A snackbar is shown
 * only when none is showing. A dialog is shown only after the one stored before it has been
 * dismissed.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.models.Theme
import com.mivobex.ui.base.activities.BaseActivity
import analytics.AnalyticsTracker
import app.di.ViewModelFactory
import app.extensions.ViewBindingDelegate
import app.fragment.ext.ThemeColorUtils
import app.fragment.ext.getClassName
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import progress.AlertDialogs
import app.ui.ErrorMessages
import javax.inject.Inject

abstract class BaseFragment<VB : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Read only in onResume and only when getScreenId is non-null. In that case it must be set by
     * then, since reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * Holds the latest snackbar so the show methods can test isShown and dismissSnackbar can close
     * it. It is cleared in onDestroyView.
     */
    private var snackbar: Snackbar? = null
    /**
     * The one dialog this fragment tracks. It is replaced by showLoading, showDialog and
     * setDialog, and cleared by dismissDialog.
     */
    private var dialog: AlertDialog? = null

    private val bindingDelegate = ViewBindingDelegate<VB>(this,
        viewBindingFactory = { rootView ->
            createBinding(rootView)
        }, doBeforeDispose = {}
    )

    protected val binding: VB by bindingDelegate

    /**
     * Called from onCreate, before the fragment's view exists, so view work belongs in
     * onViewReady.
     */
    open fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initViews so overrides of initViews can use injected fields.
        injectDependencies()
        initViews()
    }

    protected open fun injectDependencies() {
    }

    protected open fun getScreenId(): Int? = null

    override fun onResume() {
        super.onResume()
        getScreenId()?.let { trackingClient.trackScreenView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    open fun onViewReady() {
        // logic when view is ready, such as
        // 1. setup recycler view
        // 2. setup list
    }

    abstract fun createBinding(rootView: View): VB

    /**
     * Reading defaultViewModelProviderFactory before this is assigned throws, because the getter
     * returns the lateinit directly.
     */
    @Inject
    open lateinit var viewModelFactory: ViewModelFactory

    // Screens that ask for `by viewModels()` without a factory get the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * Stores the dialog without dismissing the one held before, so only the new one is reached by
     * dismissDialog.
     */
    protected fun setDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    /**
     * Pops the host activity's manager, not childFragmentManager, and the pop is queued rather
     * than done at once.
     */
    open fun popBackStack() {
        activityFragmentManager.popBackStack()
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws. The default tag is the
     * fragment's getClassName(), which countFragmentsWithTag matches against.
     */
    protected fun goTo(
        addedFragment: Fragment,
        addToBackStack: Boolean = true,
        relatedView: View? = null,
        tag: String = addedFragment.getClassName()
    ) {
        (requireActivity() as BaseActivity).showFragmentWithTransition(addedFragment, addToBackStack, relatedView, tag)
    }

    /**
     * Needs an attached fragment, since requireContext throws otherwise. statusCode is 0 when the
     * caller has none.
     */
    protected fun getErrorMessageFromErrorCode(errorCode: String?, statusCode: Int = 0): String {
        return ErrorMessages.fromErrorCode(requireContext(), errorCode, statusCode)
    }

    protected fun getErrorMessage(errorCode: String?, @StringRes defaultMessage: Int): String {
        return ErrorMessages.getMessage(requireContext(), errorCode, defaultMessage)
    }

    /**
     * All three must hold: shown, not being removed, and not detached from its activity.
     */
    protected fun isActiveScreen(): Boolean {
        return isVisible && !isRemoving() && !isDetached()
    }

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    protected val activityFragmentManager: FragmentManager
        get() = requireActivity().supportFragmentManager

    protected fun goBackTo(
        screenTag: String,
        flags: Int = 0,
        onPopped: (() -> Unit)? = null
    ) {
        // With flags 0 the pop stops above the entry named screenTag and leaves it. With
        // POP_BACK_STACK_INCLUSIVE that entry is popped too.
        activityFragmentManager.popBackStack(screenTag, flags)
        // onPopped is invoked straight after popBackStack, whatever it did.
        onPopped?.invoke()
    }

    /**
     * Counts the back stack entries whose name contains this fragment's getClassName(). It
     * is a substring match and null names are skipped. For example, names "A", "AB" and "C" with
     * getClassName() "A" give 2.
     */
    protected fun countFragmentsWithTag(): Int {
        // Indices are collected only to be counted, so the result equals the number of matching
        // entries.
        val count: MutableList<Int> = mutableListOf()
        for (i in 0 until activityFragmentManager.backStackEntryCount) {
            val tag = activityFragmentManager.getBackStackEntryAt(i).name

            if (tag != null && tag.contains(this.getClassName())) {
                count.add(i)
            }
        }

        return count.size
    }

    protected fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    protected fun showErrorSnackbar(message: String?) {
        // While the current snackbar isShown, the new message is dropped rather than
        // replacing it. The same rule holds for every show method.
        if (snackbar?.isShown == true) {
            return
        }

        // The returned snackbar is kept so that later show calls are skipped while it is visible.
        snackbar = ViewUtils.showSnackbar(
            view,
            message,
            ViewUtils.MessageType.ERROR
        )
    }

    protected fun showErrorRes(@StringRes message: Int) {
        showErrorSnackbar(getString(message))
    }

    protected fun showSuccessSnackbar(message: String?) {
        if (snackbar?.isShown == true) {
            return
        }

        snackbar = ViewUtils.showSnackbar(
            view,
            message,
            ViewUtils.MessageType.SUCCESS
        )
    }

    protected fun showSuccessRes(@StringRes message: Int) {
        showSuccessSnackbar(getString(message))
    }

    /**
     * Always shown as an error with the retry label. The clicked view is passed on to action.
     */
    protected fun showSnackbarWithAction(
        message: String?,
        action: (View) -> Unit
    ) {
        if (snackbar?.isShown == true) {
            return
        }

        snackbar = ViewUtils.showSnackbarWithAction(
            view,
            message,
            ViewUtils.MessageType.ERROR,
            getString(StringResources.retry),
            { view -> action.invoke(view) }
        )
    }

    /**
     * Resolves the resource and delegates to the String overload, so both overloads replace the
     * current dialog the same way.
     */
    protected open fun showLoading(@StringRes message: Int, theme: Theme? = null) {
        this.showLoading(getString(message), theme)
    }

    protected fun showLoading(label: String, theme: Theme? = null) {
        // Dismisses the previous dialog first, so only one progress dialog is tracked and none is
        // left open unreferenced.
        dismissDialog()

        dialog = AlertDialogs
            .DialogBuilder(this.requireContext(), label)
            .setLayout(ResourceIds.progressDialog)
            .build()
            .show()

        // The progress bar is looked up after show, once the dialog's layout is in place. With a
        // null theme the default look stays.
        theme?.let {
            val loadingProgress =
                dialog?.findViewById<ProgressBar>(ViewIds2.progressBar)
            ThemeColorUtils.applyThemeToProgressBar(loadingProgress, theme)
        }
    }

    protected fun hideDialog() {
        dismissDialog()
    }

    protected fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Empty button texts are the defaults and mean that no button is added. For example, only
     * title and message gives a dialog with no buttons.
     */
    protected fun showDialog(
        title: String,
        message: String = "",
        positiveText: String = "",
        positiveAction: () -> Unit = {},
        negativeText: String = "",
        negativeAction: () -> Unit = {},
        cancelable: Boolean = true
    ) {
        val builder = AlertDialogs.DialogBuilder(requireContext(), message)
            .setCancelable(cancelable)
            .setTitle(title)

        if (positiveText.isNotEmpty()) {
            builder.setPositiveText(positiveText)
            builder.setOnPositive {
                positiveAction.invoke()
            }
        }

        if (negativeText.isNotEmpty()) {
            builder.setNegativeText(negativeText)
            builder.setOnNegative {
                negativeAction.invoke()
            }
        }

        // The old dialog is dismissed only once the new one is fully configured, just before it is
        // shown.
        dismissDialog()
        dialog = builder.build().show()
    }

    override fun onDestroyView() {
        // The snackbar is dropped with the view, so the isShown check in the show methods never sees
        // one from a destroyed view.
        dismissSnackbar()
        snackbar = null
        // The snackbar is cleared before super so that the view is still attached while it is
        // dismissed.
        super.onDestroyView()
    }
}
