package recyclerview

import android.view.View
import androidx.annotation.StringRes

/**
 * The string resource read through the view's context (adapters, holders and snackbars that have a view, not a
 * context, at hand).
 */
fun View.getViewString(@StringRes resId: Int): String = context.getString(resId)

/**
 * Hides a dismissed prompt, with a layout transition on the scrolling container so the content below moves up.
 */
fun collapseView(view: View, container: android.view.ViewGroup) {
    android.transition.TransitionManager.beginDelayedTransition(container)
    view.visibility = View.GONE
}
