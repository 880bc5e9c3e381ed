package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.IncludedPanelBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ColorResources

class Lists2LinesDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = IncludedPanelBinding.inflate(LayoutInflater.from(context), this)
    private val attributes =
        context.obtainStyledAttributes(attrs, AttributeIds.Lists2LinesDefault)

    /**
     * Runs after binding and attributes exist, because the property initialisers above it execute
     * first, in declaration order.
     */
    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyText()
        applyBackgroundColor()
        applyShowDivider()
        applyHorizontalMargin()
        applyLeftIcon()
        applyRightIcon()
        // Must come after the icon and text steps: showContent decides icon and error visibility
        // from whether a drawable, background or text is already set.
        applyLoadingState()
        // Recycle only after every read; the TypedArray must not be used after this.
        attributes.recycle()
    }

    private fun applyShowDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.defaultShowDivider, true))
    }

    private fun applyLabel() {
        attributes.getString(AttributeIds.defaultLabel)?.let { label = it }
    }

    private fun applyLeftIcon() {
        // -1 marks an unset attribute, since getResourceId returns the default then, and the icon
        // keeps its inflated state.
        with(attributes.getResourceId(AttributeIds.defaultLeftIcon, -1)) {
            if (this != -1) setLeftIconDrawable(this)
        }
    }

    private fun applyRightIcon() {
        with(attributes.getResourceId(AttributeIds.defaultRightIcon, -1)) {
            if (this != -1) setRightIconDrawable(this)
        }
    }

    private fun applyText() {
        attributes.getString(AttributeIds.defaultText)?.let { text = it }
    }

    private fun applyLoadingState() {
        if (attributes.getBoolean(
                AttributeIds.defaultLoading,
                false
            )
        ) showLoading() else showContent()
    }

    private fun applyBackgroundColor() {
        val color = attributes.getColor(
            AttributeIds.defaultBackgroundColor,
            ContextCompat.getColor(context, ColorResources.tooltipBackground)
        )
        binding.errorTip.setupBackgroundColor(color)
    }

    private fun applyHorizontalMargin() {
        val margin = attributes.getDimension(
            AttributeIds.defaultHorizontalMargin, 0f
        )
        (binding.errorTip.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only left and right change; top and bottom keep their current values. The dimension
            // is truncated, so 16.7px becomes 16.
            setMargins(margin.toInt(), topMargin, margin.toInt(), bottomMargin)
        }
    }

    var label: String?
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    var text: String?
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
        }

    fun setLabel(@StringRes resId: Int) {
        binding.label.setText(resId)
    }

    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
    }

    fun setLeftIconDrawable(@DrawableRes resId: Int) {
        binding.iconLeft.setVisible()
        binding.iconLeft.setImageResource(resId)
    }

    fun setRightIconDrawable(@DrawableRes resId: Int) {
        binding.iconRight.setVisible()
        // The right icon is a background, not an image, which is why showContent checks background
        // for it.
        binding.iconRight.setBackgroundResource(resId)
    }

    fun setShowDivider(showDivider: Boolean) {
        // INVISIBLE keeps the divider's space, so the row height is the same either way.
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    fun setError(errorText: String?) {
        if (errorText != null) {
            binding.errorTip.text = errorText
            binding.errorTip.setVisible()
        } else {
            binding.errorTip.setGone()
        }
    }

    fun showContent() {
        binding.iconLeft.visibility = if (binding.iconLeft.drawable != null) View.VISIBLE else View.GONE
        binding.iconRight.visibility = if (binding.iconRight.background != null) View.VISIBLE else View.GONE
        binding.errorTip.visibility = if (binding.errorTip.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.text.setVisible()
        binding.label.setVisible()
        binding.loadingIndicator.setGone()
        binding.loadingIndicator.stopLoading()
    }

    fun showLoading() {
        binding.iconLeft.setGone()
        binding.iconRight.setGone()
        binding.errorTip.setGone()
        // INVISIBLE rather than GONE keeps the height of both text lines while the indicator
        // shows.
        binding.text.visibility = View.INVISIBLE
        binding.label.visibility = View.INVISIBLE
        binding.loadingIndicator.setVisible()
        binding.loadingIndicator.setLoading(true)
    }
}
