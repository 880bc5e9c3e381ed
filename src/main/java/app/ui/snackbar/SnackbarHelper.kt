/*
 * Builds and shows one styled Snackbar at a time, keeping it in currentSnackbar. show drops the
 * call when that snackbar is still shown or queued or when no view is given. Otherwise it creates
 * a new one, applies background and corners, message style, action, width and gravity, padding and
 * bottom margin, and then shows it. dismiss hides and forgets the current one, and as a lifecycle
 * observer the helper does the same when an observed owner is destroyed.
 */
package app.ui.snackbar

import android.graphics.drawable.PaintDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.getColor
import com.google.android.material.R
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.StyleIds
import com.google.android.material.snackbar.Snackbar
import recyclerview.getViewString

/**
 * Helper singleton for showing a styled Snackbar.
 */
object SnackbarHelper : DefaultLifecycleObserver {

    /**
     * Stays set after the snackbar hides on its own; show looks at isShownOrQueued, not at null,
     * to decide whether it may replace it.
     */
    private var currentSnackbar: Snackbar? = null

    /**
     * Clearing the reference lets the snackbar and its view be released.
     */
    fun dismiss() {
        currentSnackbar?.dismiss()
        currentSnackbar = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismiss()
    }

    /**
     * Shows a snackbar unless one is already shown or queued.
     * [textColor] is used for message and action text.
     *
     * @see Snackbar.LENGTH_LONG
     * @see Snackbar.LENGTH_SHORT
     * @see Snackbar.LENGTH_INDEFINITE
     */
    fun show(
        view: View?,
        message: CharSequence,
        backgroundColorRes: Int,
        gravity: Int = Gravity.BOTTOM,
        @DrawableRes iconRes: Int? = null,
        action: Int? = null,
        listener: View.OnClickListener? = null,
        @ColorRes textColor: Int = ColorIds.snackbarTextColor,
        duration: Int = Snackbar.LENGTH_SHORT,
        @DimenRes paddingSize: Int? = DimenIds.snackbarSpacing,
        width: Int = FrameLayout.LayoutParams.MATCH_PARENT,
        @DimenRes cornersSize: Int = DimenIds.snackbarSpacing,
        @DimenRes bottomMargin: Int = 0
    ) {
        // A blocked call is dropped, not queued, so its message is never shown.
        if (currentSnackbar?.isShownOrQueued == true || view == null) return

        currentSnackbar = Snackbar.make(view, message, duration)
        currentSnackbar?.applyBackground(backgroundColorRes, cornersSize)
        currentSnackbar?.styleMessage(iconRes, textColor)
        currentSnackbar?.styleAction(textColor, action, listener)
        currentSnackbar?.applyLayoutWidth(gravity, width)
        // A null paddingSize leaves the default padding; otherwise one dimension is applied to all
        // four sides.
        paddingSize?.let { size ->
            currentSnackbar?.let { snackbar ->
                val padding = snackbar.view.resources.getDimensionPixelSize(size)
                snackbar.view.setPadding(padding, padding, padding,
                    padding)
            }
        }

        // Zero means no margin, and the margin is set only when the snackbar sits in FrameLayout
        // params.
        if (bottomMargin != 0) currentSnackbar?.let { snackbar ->
            if (snackbar.view.layoutParams is FrameLayout.LayoutParams) {
                val margin = snackbar.view.resources.getDimensionPixelSize(bottomMargin)
                val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = margin
                snackbar.view.layoutParams = params
            }
        }
        currentSnackbar?.show()
    }

    /**
     * Applies new [width] and centers the snackbar, keeping [gravity].
     *
     * @see Gravity.BOTTOM/Gravity.TOP
     * @see Gravity.START/Gravity.END
     */
    private fun Snackbar.applyLayoutWidth(gravity: Int, width: Int) {
        // CoordinatorLayout params are not FrameLayout params, so both types are tried; with any
        // other type the layout is left unchanged.
        val layoutParams = (view.layoutParams as? FrameLayout.LayoutParams)
            ?: (view.layoutParams as?
            CoordinatorLayout.LayoutParams)

        // The width is in layout units; the default is MATCH_PARENT (-1).
        layoutParams?.width = width
        // ORing in CENTER centres whichever axis gravity leaves open: BOTTOM (0x50) becomes 0x51,
        // which is bottom and horizontally centred, while START keeps its side and gains vertical
        // centring.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.gravity = gravity or Gravity.CENTER
        } else if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.gravity = gravity or Gravity.CENTER
        }
        // Reassigning the params makes the view request a new layout.
        if (layoutParams != null) view.layoutParams = layoutParams
    }

    /**
     * Applies new background to Snackbar.
     */
    private fun Snackbar.applyBackground(
        @ColorRes backgroundColorRes: Int,
        @DimenRes cornersSize: Int
    ) {
        val backgroundColor = getColor(backgroundColorRes, view.context)
        val drawable = PaintDrawable(backgroundColor)
        // getDimension gives the corner radius in pixels as a float.
        drawable.setCornerRadius(view.resources.getDimension(cornersSize))
        view.background = drawable
    }

    /**
     * Styles snackbar action with [actionColor], [actionRes] and [listener].
     */
    private fun Snackbar.styleAction(
        @ColorRes actionColor: Int,
        @StringRes actionRes: Int?,
        listener: View.OnClickListener?
    ) {
        val actionTextView =
            this.view.findViewById<TextView>(R.id.snackbar_action)
        // The colour is set after the text appearance so that it overrides any colour the style
        // brings.
        TextViewCompat.setTextAppearance(actionTextView, StyleIds.snackbarActionAppearance)
        actionTextView.setTextColor(getColor(actionColor, this.view.context))

        // With no actionRes the text is null, and Snackbar then hides the action.
        val buttonText = actionRes?.let { view.getViewString(it) }
        this.setAction(buttonText, listener)
        this.setActionTextColor(getColor(actionColor, this.view.context))
    }

    /**
     * Styles snackbar message with [drawableRes] and [textColor].
     */
    private fun Snackbar.styleMessage(
        @DrawableRes drawableRes: Int?,
        @ColorRes textColor: Int
    ) {
        val messageTextView =
            this.view.findViewById<TextView>(R.id.snackbar_text)
        TextViewCompat.setTextAppearance(messageTextView, StyleIds.snackbarMessageAppearance)
        drawableRes?.let {
            // The icon goes on the left side of the message, with a fixed gap to the text.
            messageTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes,
                0, 0, 0)
            messageTextView.compoundDrawablePadding =
                view.resources.getDimensionPixelSize(
                    DimenIds.snackbarIconPadding)
        }
        messageTextView.setTextColor(getColor(
            textColor, view.context))
        // LinkMovementMethod makes link spans in the message clickable.
        messageTextView.movementMethod = LinkMovementMethod.getInstance()
    }
}
