/*
 * Builds an alert dialog whose icon, title, message and primary button live in an inflated custom
 * view rather than in the builder's own fields. The overridden setters write straight into that
 * view and return this builder type, so calls can be chained. create() hands back one lazily built
 * dialog, and the primary button dismisses that same dialog.
 */
package app.sheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.binding.ScrollButtonBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PopUpContentViewBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    /**
     * Inflated without a parent. Its root goes to setView during construction, before any setter runs.
     */
    private val binding: ScrollButtonBinding = ScrollButtonBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy, so create() returns the same dialog on every call, and the button's click handler
     * dismisses that same instance.
     */
    private val dialog by lazy { super.create() }
    init {
        setView(binding.root)
    }

    /**
     * Throws ClassCastException if setCancelable returns anything other than this type.
     */
    override fun setCancelable(cancelable: Boolean): PopUpContentViewBuilder = super.setCancelable(cancelable) as PopUpContentViewBuilder

    override fun setIcon(@DrawableRes imgRes: Int): PopUpContentViewBuilder {
        binding.icon.setImageResource(imgRes)
        return this
    }

    override fun setTitle(@StringRes textRes: Int): PopUpContentViewBuilder {
        // Sets the custom view's text and not the builder's title, so the standard title stays
        // unset.
        binding.titleText.setText(textRes)
        return this
    }

    override fun setMessage(@StringRes textRes: Int): PopUpContentViewBuilder {
        binding.subtitleText.setText(textRes)
        return this
    }

    fun setPrimaryButton(@StringRes textRes: Int, listener: View.OnClickListener?): PopUpContentViewBuilder {
        binding.button.apply {
            setText(textRes)
            setOnClickListener {
                // The listener runs first, then the dialog closes. A null listener still dismisses
                // the dialog.
                listener?.onClick(it)
                dialog.dismiss()
            }
        }
        return this
    }

    override fun create(): AlertDialog = dialog
}
