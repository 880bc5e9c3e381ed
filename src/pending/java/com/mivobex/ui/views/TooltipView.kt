/*
 * Shows a tooltip made of a label and an arrow icon, set up from XML attributes for its text and
 * arrow position. The constructor reads those attributes and calls layoutArrowUp or
 * layoutArrowDown. These swap the arrow drawable and rewrite constraint fields on both views for
 * that position. The binding is released when the view leaves the window.
 */
package com.mivobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources3.DrawableIds
import app.resources3.StyleableAttrIds
import app.ui.binding.IconTextItemBinding

class TooltipView : ConstraintLayout {
    private var backingBinding: IconTextItemBinding? = null

    /**
     * Throws once onDetachedFromWindow has cleared backingBinding, so it may only be read during
     * construction or while the view is attached.
     */
    val binding get() = backingBinding!!

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backingBinding = IconTextItemBinding.inflateInto(LayoutInflater.from(context), this)

        // Without attributes, neither the text nor the arrow layout is applied, and the layout's
        // defaults remain.
        attrs?.let { attrSet ->
            val a = context.obtainStyledAttributes(attrSet, StyleableAttrIds.TooltipView)

            binding.labelText.text = a.getString(StyleableAttrIds.TooltipView_text)

            // A missing arrowPosition attribute falls back to UP's value, 0.
            val arrowPosition = ArrowPosition.fromValue(a.getInt(StyleableAttrIds.TooltipView_arrowPosition, ArrowPosition.UP.value))

            when (arrowPosition) {
                ArrowPosition.UP -> layoutArrowUp()
                ArrowPosition.DOWN -> layoutArrowDown()
            }

            // Recycled only after every value has been read, since the TypedArray must not be used
            // after recycling.
            a.recycle()
        }
    }

    private fun layoutArrowUp() {
        binding.iconImage.setImageResource(DrawableIds.tooltipArrowUp)

        (binding.iconImage.layoutParams as LayoutParams).also {
            it.h = 0
            it.j = ConstraintLayout.LayoutParams.UNSET
            it.q = binding.labelText.id
            it.s = binding.labelText.id
            binding.iconImage.layoutParams = it
        }
        binding.iconImage.requestLayout()

        (binding.labelText.layoutParams as LayoutParams).also {
            it.i = binding.iconImage.id
            it.q = 0
            it.h = ConstraintLayout.LayoutParams.UNSET
            binding.labelText.layoutParams = it
        }
        binding.labelText.requestLayout()
    }

    private fun layoutArrowDown() {
        binding.iconImage.setImageResource(DrawableIds.tooltipArrowDown)

        (binding.iconImage.layoutParams as LayoutParams).also {
            it.i = binding.labelText.id
            it.q = binding.labelText.id
            it.s = binding.labelText.id
            it.k = ConstraintLayout.LayoutParams.UNSET
            binding.iconImage.layoutParams = it
        }
        binding.iconImage.requestLayout()

        (binding.labelText.layoutParams as LayoutParams).also {
            it.h = 0
            it.q = 0
            it.i = ConstraintLayout.LayoutParams.UNSET
            binding.labelText.layoutParams = it
        }
        binding.labelText.requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Released so the detached view no longer holds its inflated children.
        backingBinding = null
    }

    enum class ArrowPosition(val value: Int) {
        UP(0),
        DOWN(1);

        companion object {
            // Unknown values fall back to UP
            fun fromValue(value: Int): ArrowPosition {
                // Linear scan over the two entries. For example, 1 returns DOWN, while 5 matches
                // nothing and returns UP.
                for (position in values()) {
                    if (position.value == value) {
                        return position
                    }
                }
                return UP
            }
        }
    }
}
