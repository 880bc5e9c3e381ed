/*
 * Builds a row with a label, a right-hand label, a footer text, a divider and a loading shimmer
 * that replaces the content. The binding names differ from the roles: label is subtitleText,
 * rightLabel is titleText, text is footerText, and the divider is headerView. labelHidden records
 * that the label was set to null. showContent makes children visible in bulk, and it reads this
 * flag to keep such a label gone afterwards.
 */
package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListLoadingFooterBinding
import app.extensions.forEachChildExcept
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ViewIds

class Lists2LinesReversedWithRightLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ListLoadingFooterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by the two setLabel overloads and read only by showContent.
     */
    private var labelHidden = false
    /**
     * Public, but recycled at the end of init, so it must not be read after construction.
     */
    val attributes: TypedArray =
        context.obtainStyledAttributes(attrs, AttributeIds.Lists2LinesReversedWithRightLabel)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyRightLabel()
        applyText()
        applyShowDivider()
        // Runs last: showContent makes every non-excluded child VISIBLE, except a label that
        // applyLabel hid for a missing attribute.
        applyLoadingState()
        attributes.recycle()
    }

    private fun applyShowDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.withRightLabelShowDivider, true))
    }

    private fun applyLabel() {
        // Called even when the attribute is missing; the null then hides the label and sets
        // labelHidden.
        setLabel(attributes.getString(AttributeIds.withRightLabelLabel))
    }

    private fun applyLoadingState() {
        if (attributes.getBoolean(
                AttributeIds.withRightLabelLoading,
                false
            )
        ) showLoading() else showContent()
    }

    private fun applyRightLabel() {
        attributes.getString(AttributeIds.withRightLabelRightLabel)
            ?.let { rightLabel = it }
    }

    private fun applyText() {
        attributes.getString(AttributeIds.withRightLabelText)
            ?.let { text = it }
    }

    /**
     * Read-only; write it through setLabel, which also keeps labelHidden in step.
     */
    val label: String
        get() = binding.subtitleText.text.toString()

    var rightLabel: String?
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var text: String?
        get() = binding.footerText.text.toString()
        set(value) {
            binding.footerText.text = value
        }

    private fun setRightLabel(@StringRes resId: Int) {
        binding.titleText.setText(resId)
    }

    fun setLabel(@StringRes resId: Int) {
        // Clears the hidden flag but leaves visibility alone, so a label hidden earlier shows
        // again only at the next showContent.
        labelHidden = false
        binding.subtitleText.setText(resId)
    }

    fun setText(@StringRes resId: Int) {
        binding.footerText.setText(resId)
    }

    fun setShowDivider(showDivider: Boolean) {
        // The divider is headerView, and INVISIBLE keeps its space.
        binding.headerView.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    fun setLabel(labelText: String?) {
        labelHidden = labelText == null
        if (labelText != null) {
            binding.subtitleText.text = labelText
            binding.subtitleText.setVisible()
        } else {
            binding.subtitleText.setGone()
        }
    }

    fun showContent() {
        forEachChildExcept(
            listOf(ViewIds.header, ViewIds.loadingList)
        ) { child -> child.visibility = View.VISIBLE }
        // Undoes the bulk VISIBLE for a label set to null; without this step a null label would be
        // shown again.
        if (labelHidden) binding.subtitleText.setGone()
        binding.loadingList.setGone()
        binding.loadingList.stopShimmer()
    }

    fun showLoading() {
        forEachChildExcept(
            listOf(ViewIds.header, ViewIds.loadingList)
        ) { child -> child.visibility = View.GONE }
        binding.loadingList.setVisible()
        binding.loadingList.showShimmer(true)
    }
}
