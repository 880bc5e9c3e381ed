/*
 * Shows an icon and an optional count on a top bar button, forwarding styling calls to one
 * inflated action button. The count decides the width, fixed when zero and wrap-content otherwise,
 * and whether the button is selected. Selection in turn sets the button's elevation, so setCount
 * also changes how raised the button looks.
 */
package com.renrinex.component_library.atoms.buttons.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ButtonBarBinding
import app.resources.ColorResources
import app.resources.DimenResources
import app.resources.ThemeResources

class TopBarLargeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ButtonBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts at the zero-count width with the default icon tint; elevation is only set once
        // setSelected or setCount runs.
        setFixedWidth()
        setIconTint()
    }

    private fun setWrapContentWidth() {
        val params = binding.actionButton.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.actionButton.layoutParams = params
    }

    private fun setFixedWidth() {
        val params = binding.actionButton.layoutParams
        params.width = context.resources.getDimension(DimenResources.buttonWidth).toInt()
        binding.actionButton.layoutParams = params
    }

    fun clearIconTint() {
        binding.actionButton.iconTint = null
    }

    /**
     * Replaces the whole background drawable, whereas setBgColor only tints the existing one.
     */
    fun setBackgroundDrawable(@DrawableRes drawable: Int) {
        val backgroundDrawable = ContextCompat.getDrawable(context, drawable)
        binding.actionButton.background = backgroundDrawable
    }

    fun setBgColor(colorState: Int) {
        binding.actionButton.backgroundTintList =
            ContextCompat.getColorStateList(context, colorState)
    }

    fun setCount(count: Int) {
        // Example: 7 shows "7" at wrap-content width, 150 shows the countOverHundred string, 0
        // clears the text and restores the fixed width.
        val countText = when {
            count == 0 -> {
                setFixedWidth()
                ""
            }
            count < 100 -> {
                setWrapContentWidth()
                count.toString()
            }
            else -> {
                setWrapContentWidth()
                context.getString(ThemeResources.countOverHundred)
            }
        }
        // Runs the setSelected override below, which also updates elevation.
        isSelected = count > 0
        binding.actionButton.text = countText
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.actionButton.icon = ContextCompat.getDrawable(context, icon)
    }

    /**
     * Without an argument, applies ColorResources.defaultIconTint, the tint set during
     * construction.
     */
    fun setIconTint(@ColorRes color: Int = ColorResources.defaultIconTint) {
        binding.actionButton.iconTint = ContextCompat.getColorStateList(context, color)
    }

    /**
     * Skips super, so only the inner button holds the selected state; a selected button lies flat,
     * others take the buttonElevation dimension.
     */
    override fun setSelected(selected: Boolean) {
        binding.actionButton.isSelected = selected
        binding.actionButton.elevation = when (selected) {
            true -> 0f
            else -> context.resources.getDimension(DimenResources.buttonElevation)
        }
    }

    fun setTextColor(color: Int) {
        binding.actionButton.setTextColor(ContextCompat.getColorStateList(context, color))
    }

}
