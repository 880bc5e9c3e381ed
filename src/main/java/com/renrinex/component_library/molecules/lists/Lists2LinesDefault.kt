/*
 * Builds a two-line list row from one inflated binding: a title, a subtitle, a divider, an error
 * tooltip, left and right icons and a loading shimmer. Init reads the styled attributes once,
 * passes each one to the same public setters that callers use later, and then recycles the array.
 * Visibility has two modes: showContent shows each optional part only when it holds content, and
 * showLoading hides everything except the shimmer. The icon setters show their view at once,
 * whatever mode is active.
 */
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
import app.binding.TooltipListBinding2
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

    /**
     * binding and attributes must stay declared above init, because Kotlin runs initializers in
     * source order and applyAttributes reads both.
     */
    private val binding = TooltipListBinding2.inflate(LayoutInflater.from(context), this)
    private val attributes =
        context.obtainStyledAttributes(attrs, AttributeIds.Lists2LinesDefault)

    init {
        applyAttributes()
    }

    /**
     * applyLoadingState runs after the icons because showContent decides icon visibility from the
     * drawables already applied; recycle comes last because the array cannot be read after it.
     */
    private fun applyAttributes() {
        applyLabel()
        applyText()
        applyBackgroundColor()
        applyShowDivider()
        applyHorizontalMargin()
        applyLeftIcon()
        applyRightIcon()
        applyLoadingState()
        attributes.recycle()
    }

    private fun applyShowDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.defaultShowDivider, true))
    }

    private fun applyLabel() {
        attributes.getString(AttributeIds.defaultLabel)?.let { label = it }
    }

    private fun applyLeftIcon() {
        // -1 marks an absent attribute, so the icon keeps its layout default when none is given.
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
        // With no attribute given, the colour falls back to the tooltipBackground colour resource,
        // resolved through ContextCompat.
        val color = attributes.getColor(
            AttributeIds.defaultBackgroundColor,
            ContextCompat.getColor(context, ColorResources.tooltipBackground)
        )
        binding.tooltip.setupBackgroundColor(color)
    }

    private fun applyHorizontalMargin() {
        val margin = attributes.getDimension(
            AttributeIds.defaultHorizontalMargin, 0f
        )
        (binding.tooltip.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(margin.toInt(), topMargin, margin.toInt(), bottomMargin)
        }
    }

    var label: String?
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var text: String?
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
        }

    fun setLabel(@StringRes resId: Int) {
        binding.titleText.setText(resId)
    }

    fun setText(@StringRes resId: Int) {
        binding.subtitleText.setText(resId)
    }

    fun setLeftIconDrawable(@DrawableRes resId: Int) {
        binding.icon.setVisible()
        binding.icon.setImageResource(resId)
    }

    fun setRightIconDrawable(@DrawableRes resId: Int) {
        // The right icon is drawn as the view's background, so showContent tests the background,
        // not a drawable.
        binding.headerView.setVisible()
        binding.headerView.setBackgroundResource(resId)
    }

    fun setShowDivider(showDivider: Boolean) {
        // INVISIBLE keeps the divider's space in the layout, where GONE would remove it.
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    fun setError(errorText: String?) {
        if (errorText != null) {
            binding.tooltip.text = errorText
            binding.tooltip.setVisible()
        } else {
            binding.tooltip.setGone()
        }
    }

    fun showContent() {
        // Each optional part reappears only if it has content; for example, a tooltip whose text
        // was never set stays GONE.
        binding.icon.visibility = if (binding.icon.drawable != null) View.VISIBLE else View.GONE
        binding.headerView.visibility = if (binding.headerView.background != null) View.VISIBLE else View.GONE
        binding.tooltip.visibility = if (!binding.tooltip.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.subtitleText.setVisible()
        binding.titleText.setVisible()
        binding.loadingList.setGone()
        binding.loadingList.stopShimmer()
    }

    fun showLoading() {
        binding.icon.setGone()
        binding.headerView.setGone()
        binding.tooltip.setGone()
        // The titles go INVISIBLE rather than GONE so they keep their space while the shimmer
        // shows.
        binding.subtitleText.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
        binding.loadingList.setVisible()
        binding.loadingList.showShimmer(true)
    }
}
