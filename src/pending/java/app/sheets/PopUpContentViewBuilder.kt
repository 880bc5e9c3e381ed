package app.sheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.binding.ScrollButtonBinding
import xb.b_2

class PopUpContentViewBuilder(context: Context) : xb.b_2(context) {
    /**
     * Inflated without a parent. Its root goes to w during construction, before any setter runs.
     */
    private val binding: ScrollButtonBinding = ScrollButtonBinding.inflate(LayoutInflater.from(context))
    /**
     * Built on first use. create() and the button's dismiss both use this one instance.
     */
    private val dialog by lazy { a() }
    init {
        w(binding.root)
    }

    /**
     * Throws ClassCastException if p returns anything other than this type.
     */
    override fun d(setCancelable: Boolean): PopUpContentViewBuilder = super.p(setCancelable) as PopUpContentViewBuilder

    override fun D(@DrawableRes imgRes: Int): PopUpContentViewBuilder {
        binding.icon.setImageResource(imgRes)
        return this
    }

    override fun E(@StringRes textRes: Int): PopUpContentViewBuilder {
        binding.titleText.setText(textRes)
        return this
    }

    override fun F(@StringRes textRes: Int): PopUpContentViewBuilder {
        binding.subtitleText.setText(textRes)
        return this
    }

    fun setPrimaryButton(@StringRes textRes: Int, listener: View.OnClickListener?): PopUpContentViewBuilder {
        binding.button.apply {
            setText(textRes)
            setOnClickListener {
                listener?.onClick(it)
                dialog.dismiss()
            }
        }
        return this
    }

    /**
     * Repeated calls return the same dialog, not a new one.
     */
    fun create(): AlertDialog = dialog
}
