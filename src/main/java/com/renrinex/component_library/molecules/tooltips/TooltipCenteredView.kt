/*
 * Draws a tooltip bubble with a caption and an arrow icon, set up from XML attributes during init.
 * The direction attribute picks the arrow image and rewires ConstraintLayout constraints so the
 * arrow sits above or below the caption, placed horizontally by the alignment attribute. One
 * background color tints both arrow and bubble. After construction only text and
 * setupBackgroundColor change the view.
 */
package com.renrinex.component_library.molecules.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.content.res.AppCompatResources
import app.binding.ImageCaptionBinding
import app.resources.AttributeIds
import app.resources.ColorResources
import app.resources.DrawableResources

class TooltipCenteredView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ImageCaptionBinding.inflate(LayoutInflater.from(context), this)
    private val styledAttributes =
        context.obtainStyledAttributes(attrs, AttributeIds.tooltipCenteredView)

    init {
        applyTextAttribute()
        applyDirectionAttribute()
        applyBackgroundAttribute()
        applyPaddingAttribute()
        // Recycling must come last: applyDirectionAttribute reads the alignment attribute from
        // this array while placing the arrow.
        styledAttributes.recycle()
    }

    /**
     * A null set reads back as an empty string, since TextView keeps no null text.
     */
    var text: String?
        get() = binding.caption.text.toString()
        set(value) {
            binding.caption.text = value
        }

    /**
     * The arrow gets a color filter and the caption a tinted, wrapped copy of the bubble drawable
     * in the same color; if that drawable cannot be loaded, only the arrow changes.
     */
    fun setupBackgroundColor(color: Int) {
        binding.icon.setColorFilter(color)

        val drawable = AppCompatResources.getDrawable(context, DrawableResources.tooltipBackground)

        drawable?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable, color)
            binding.caption.background = wrappedDrawable
        }

    }

    private fun applyDirectionAttribute() {
        val direction = styledAttributes.getInt(
            AttributeIds.tooltipCenteredDirection,
            TooltipDirection.UP.value
        )

        setToolTipDirection(TooltipDirection.fromValue(direction))
    }

    private fun applyBackgroundAttribute() {
        val color = styledAttributes.getColor(
            AttributeIds.tooltipCenteredBackground,
            ContextCompat.getColor(context, ColorResources.tooltipBackground)
        )

        setupBackgroundColor(color)
    }

    private fun applyPaddingAttribute() {
        val padding = styledAttributes.getDimensionPixelOffset(
            AttributeIds.tooltipCenteredPadding,
            -1
        )
        // -1 marks an absent attribute; any other offset pads all four sides of the caption
        // equally.
        if (padding != -1) {
            binding.caption.setPadding(padding, padding, padding, padding)
        }
    }

    private fun applyTextAttribute() {
        val message = styledAttributes.getString(AttributeIds.tooltipCenteredText)
        message?.let { text = message }
    }

    private fun placeArrowTop() {
        val layoutParams =
            binding.icon.layoutParams as LayoutParams
        // In ConstraintLayout 0 is the parent id and -1 clears a constraint: the arrow is pinned
        // to the top and its bottom-to-top link removed.
        layoutParams.topToTop = 0
        layoutParams.bottomToTop = -1
        // The alignment defaults to 1, giving CENTER and a bias of 0.5; a stored 0 gives LEFT at
        // 0.0 and any other value RIGHT at 1.0.
        layoutParams.horizontalBias =
            TooltipAlignment.fromValue(
                styledAttributes.getInt(
                    AttributeIds.tooltipAlignment,
                    1
                )
            ).value

        binding.icon.layoutParams = layoutParams
        binding.icon.requestLayout()

        val caption = binding.caption
        val captionParams = caption.layoutParams as LayoutParams
        // The caption hangs below the arrow, and its pin to the parent top is cleared so only one
        // top constraint remains.
        captionParams.topToBottom = binding.icon.id
        captionParams.topToTop = -1

        caption.layoutParams = captionParams
        caption.requestLayout()
    }

    private fun placeArrowBottom() {
        val layoutParams =
            binding.icon.layoutParams as LayoutParams
        // The reverse of placeArrowTop: here the icon points at the text's id, and the text's
        // topToBottom is reset to -1.
        layoutParams.topToBottom = binding.caption.id
        layoutParams.bottomToBottom = -1
        layoutParams.horizontalBias =
            TooltipAlignment.fromValue(
                styledAttributes.getInt(
                    AttributeIds.tooltipAlignment,
                    1
                )
            ).value

        binding.icon.layoutParams = layoutParams
        binding.icon.requestLayout()

        val captionParams = binding.caption.layoutParams as LayoutParams
        captionParams.topToTop = 0
        captionParams.topToBottom = -1

        binding.caption.layoutParams = captionParams
        binding.caption.requestLayout()
    }

    /**
     * Called only from init, so the direction is fixed once the view is built.
     */
    private fun setToolTipDirection(direction: TooltipDirection) {
        when (direction) {
            TooltipDirection.UP -> showUpArrow()
            TooltipDirection.DOWN -> showDownArrow()
        }
    }

    private fun showUpArrow() {
        binding.icon.setImageResource(DrawableResources.arrowUp)
        placeArrowTop()
    }

    private fun showDownArrow() {
        binding.icon.setImageResource(DrawableResources.arrowDown)
        placeArrowBottom()
    }


}
