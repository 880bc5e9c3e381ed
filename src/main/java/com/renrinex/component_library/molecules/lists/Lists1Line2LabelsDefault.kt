/*
 * A list row with a title label and a value text, separated by a divider. Construction fills it
 * from XML attributes, reading the label, then the text, then the divider flag, and then recycles
 * them. Afterwards the row is changed through string, string resource, text appearance and colour
 * setters.
 */
package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.binding.DividedTextBinding
import app.resources.AttributeIds

class Lists1Line2LabelsDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DividedTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Public, but recycled at the end of init, so it holds no readable values after construction.
     */
    val attributes = context.obtainStyledAttributes(attrs, AttributeIds.Lists1Line2LabelsDefault)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyText()
        applyDivider()
        attributes.recycle()
    }

    private fun applyDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.Lists1Line2LabelsDefault_showDivider, true))
    }

    private fun applyLabel() {
        // label and text have no backing fields, so assigning them here in init works even though
        // they are declared further down. A missing attribute leaves the view as inflated.
        attributes.getString(AttributeIds.Lists1Line2LabelsDefault_label)?.let { label = it }
    }

    private fun applyText() {
        attributes.getString(AttributeIds.Lists1Line2LabelsDefault_text)?.let { text = it }
    }

    /**
     * Reads straight from the title view, so after setLabel(res) this returns the resolved string.
     */
    var label: String?
        get() = binding.titleView.text.toString()
        set(value) {
            binding.titleView.text = value
        }

    var text: String?
        get() = binding.valueView.text.toString()
        set(value) {
            binding.valueView.text = value
        }

    fun setLabel(@StringRes res: Int) {
        binding.titleView.setText(res)
    }

    fun setLabelAppearance(@StyleRes res: Int) {
        TextViewCompat.setTextAppearance(binding.titleView, res)
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        // The colour resource is resolved against the value view's context.
        binding.valueView.setTextColor(ContextCompat.getColor(binding.valueView.context, colorRes))
    }

    fun setShowDivider(showDivider: Boolean) {
        with(binding.dividerView) {
            // INVISIBLE rather than GONE keeps the divider's space in the layout when it is
            // hidden.
            visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setText(@StringRes res: Int) {
        binding.valueView.setText(res)
    }

    fun setTextAppearance(@StyleRes res: Int) {
        TextViewCompat.setTextAppearance(binding.valueView, res)
    }

}
