/*
 * Acts as the DialogFragment counterpart of the screen base, with a binding made through
 * createViewBinding. onCreate applies a frameless style with the dialog theme and then calls
 * setUp. onViewCreated calls onViewReady, and onResume reports screenId to the tracker when it is
 * set.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import app.extensions.ViewBindingDelegate
import app.resources3.StringIds2
import javax.inject.Inject

abstract class BindingFragment<VB : ViewBinding>(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    private val bindingProperty = ViewBindingDelegate<VB>(this,
        viewBindingFactory = { rootView ->
            createViewBinding(rootView)
        }, doBeforeDispose = {}
    )

    protected val binding: VB by bindingProperty

    /**
     * Used only in onResume when screenId is non-null. It must be set by then or the lateinit read
     * throws.
     */
    @Inject
    lateinit var trackingClient: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, StringIds2.dialogTheme)
        setUp()
    }

    /**
     * Null means no screen view is tracked.
     */
    protected open val screenId: Int? = null

    override fun onResume() {
        super.onResume()
        screenId?.let { trackingClient.trackScreenView(it) }
    }

    open fun setUp() {
        // setup stuff before the view is created
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup stuff after the view and binding is created
        onViewReady()
    }

    open fun onViewReady() {
        // logic when view is ready, such as
        // 1. setup recycler view
        // 2. setup list
    }

    abstract fun createViewBinding(rootView: View): VB
}
