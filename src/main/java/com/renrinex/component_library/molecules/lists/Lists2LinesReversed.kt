/*
 * Builds a two-line list row with a resizable left icon, an optional clickable right icon, a
 * divider and an error tooltip, inflated and attached into a FrameLayout. It has no loading mode,
 * so visibility changes only through the setters. Init passes each attribute that is present to
 * its public setter and then recycles the array. Here the label and text attributes are read as
 * resource IDs, not as strings.
 */
package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.TooltipConstraintBinding
import app.extensions.loadImageTransformed
import app.extensions.setGone
import app.extensions.setVisible
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import app.resources.AttributeIds
import app.resources.DimenResources

class Lists2LinesReversed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This and binding must stay above init, because Kotlin runs initializers in source order and
     * applyAttributes reads both.
     */
    private val attributes =
        context.obtainStyledAttributes(attrs, AttributeIds.Lists2LinesReversed)

    private val binding =
        TooltipConstraintBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * value matches the integer stored in the icon size attribute; fromValue maps unknown numbers
     * to SMALL, so 1 gives LARGE while 2 or -5 give SMALL.
     */
    enum class IconSize(val value: Int) {
        SMALL(0),
        LARGE(1);

        companion object {
            fun fromValue(value: Int): IconSize {
                return values().find { it.value == value } ?: SMALL
            }
        }
    }

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyText()
        applyIconDrawable()
        applyRightIcon()
        applyIconSize()
        applyShowDivider()
        // Must stay last, because a recycled array cannot be read.
        attributes.recycle()
    }

    private fun applyShowDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.reversedShowDivider, true))
    }

    private fun applyIconSize() {
        setIconSize(
            IconSize.fromValue(attributes.getInt(
                AttributeIds.reversedIconSize,
                IconSize.SMALL.value
            ))
        )
    }

    private fun applyLabel() {
        // getResourceId returns the default for a literal string, so only a string reference sets
        // the label; -1 means the attribute is absent.
        with(attributes.getResourceId(AttributeIds.reversedLabel, -1)) {
            if (this != -1) setLabel(this)
        }
    }

    private fun applyIconDrawable() {
        with(attributes.getResourceId(AttributeIds.reversedIconDrawable, -1)) {
            if (this != -1) setIconDrawable(this)
        }
    }

    private fun applyRightIcon() {
        with(attributes.getResourceId(AttributeIds.reversedRightIcon, -1)) {
            if (this != -1) setRightIconDrawable(this)
        }
    }

    private fun applyText() {
        with(attributes.getResourceId(AttributeIds.reversedText, -1)) {
            if (this != -1) setText(this)
        }
    }

    /**
     * Both branches assign layoutParams back rather than only changing them, because the setter
     * requests a new layout pass; the dimension is truncated, so 23.6px becomes 23.
     */
    private fun setIconSize(value: IconSize) {
        when (value) {
            IconSize.SMALL -> {
                binding.icon.layoutParams = binding.icon.layoutParams.apply {
                    width = resources.getDimension(DimenResources.iconSizeSmall).toInt()
                    height = resources.getDimension(DimenResources.iconSizeSmall).toInt()
                }
            }

            IconSize.LARGE -> {
                binding.icon.layoutParams = binding.icon.layoutParams.apply {
                    width = resources.getDimension(DimenResources.iconSizeLarge).toInt()
                    height = resources.getDimension(DimenResources.iconSizeLarge).toInt()
                }
            }
        }
    }

    /**
     * A null url leaves the icon untouched; otherwise the icon is made visible before the image
     * finishes loading, and the transformations are passed through unchanged.
     */
    fun loadIcon(url: String?, vararg transformations: Transformation<Bitmap>) {
        url?.let {
            binding.icon.setVisible()
            // Inside the callback, it is the callback's own argument, which shadows the url.
            binding.icon.loadImageTransformed(it, *transformations) {
                binding.icon.setImageDrawable(it)
            }
        }
    }

    fun setLabel(@StringRes labelId: Int) {
        binding.titleText.setText(labelId)
    }

    /**
     * Takes a CharSequence so styled text passes through; null empties the title.
     */
    fun setLabel(label: CharSequence?) {
        binding.titleText.text = label
    }

    fun setText(@StringRes labelId: Int) {
        binding.subtitleText.setText(labelId)
    }

    /**
     * Unlike loadIcon, this only sets the image and leaves the icon's visibility alone.
     */
    fun setIconDrawable(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }

    fun setIconDrawable(icon: Drawable) {
        binding.icon.setImageDrawable(icon)
    }

    fun setRightIconDrawable(@DrawableRes resId: Int) {
        binding.headerView.setVisible()
        binding.headerView.setBackgroundResource(resId)
    }

    /**
     * Replaces any earlier listener; the click calls clickListener without the clicked view.
     */
    fun setRightIconClickListener(clickListener: () -> Unit) {
        binding.headerView.setOnClickListener {
            onRightIconClick(clickListener, it)
        }
    }

    private fun onRightIconClick(clickListener: () -> Unit, view: View) {
        clickListener.invoke()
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

    /**
     * INVISIBLE keeps the divider's space, where GONE would remove it.
     */
    fun setShowDivider(showDivider: Boolean) {
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A message shows the tooltip; null hides it with GONE, which also frees its space.
     */
    fun setError(errorText: String?) {
        if (errorText != null) {
            binding.tooltip.text = errorText
            binding.tooltip.setVisible()
        } else {
            binding.tooltip.setGone()
        }
    }
}
