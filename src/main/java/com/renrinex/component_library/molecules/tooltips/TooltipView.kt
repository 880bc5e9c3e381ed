/*
 * Builds an action tooltip: a tinted bubble holding an optional left icon, a label, an optional
 * action button, an optional dismiss button and an optional arrow. Each element is set from XML
 * attributes in init, all apply methods reading one typed array before it is recycled. When the
 * arrow is shown, the direction attribute chooses its image and the constraints that put it above
 * or below the bubble. Afterwards callers can change the text, the left icon and the two click
 * listeners.
 */
package com.renrinex.component_library.molecules.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.appcompat.content.res.AppCompatResources
import app.binding.ToolbarActionsBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StyleResources

class TooltipView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ToolbarActionsBinding.inflate(LayoutInflater.from(context), this)
    private val styledAttributes = context.obtainStyledAttributes(attrs, AttributeIds.tooltipView)

    init {
        applyTextAttribute()
        applyArrowVisibility()
        applyBackground()
        applyPadding()
        applyDismissVisibility()
        applyIconAttribute()
        applyButtonText()
        applyTextStyle()
        // Recycling stays last because applyArrowVisibility reads the direction and alignment
        // attributes through the arrow placement methods.
        styledAttributes.recycle()
    }

    /**
     * A null set reads back as an empty string.
     */
    var text: String?
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    /**
     * Each call replaces the button's earlier listener.
     */
    fun setOnActionButtonClickListener(action: () -> Unit) {
        binding.actionButton.setOnClickListener {
            action.invoke()
        }
    }

    fun setOnDismissButtonClickListener(action: () -> Unit) {
        binding.backButton.setOnClickListener {
            action.invoke()
        }
    }

    fun setTooltipIconDrawable(@DrawableRes iconRes: Int) {
        binding.leftIcon.setVisible()
        binding.leftIcon.setImageResource(iconRes)
    }

    private fun applyArrowVisibility() {
        val isArrowVisible = styledAttributes.getBoolean(AttributeIds.tooltipArrowVisible, true)
        // The arrow defaults to visible; when hidden, the direction attribute is not read and the
        // constraints are left as inflated.
        if (isArrowVisible.not()) {
            binding.rightIcon.setGone()
        } else {
            binding.rightIcon.setVisible()
            val direction = styledAttributes.getInt(
                AttributeIds.tooltipDirection,
                TooltipDirection.UP.value
            )

            setToolTipDirection(TooltipDirection.fromValue(direction))
        }

    }

    private fun applyBackground() {
        val color = styledAttributes.getColor(
            AttributeIds.tooltipBackground,
            ContextCompat.getColor(context, ColorResources.tooltipBackground)
        )
        // The arrow is tinted even when hidden, and the bubble gets a tinted copy of the
        // background drawable in the same color so both match.
        binding.rightIcon.setColorFilter(color)

        val drawable = AppCompatResources.getDrawable(context, DrawableResources.tooltipBackground)

        drawable?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable, color)
            binding.container.background = wrappedDrawable
        }
    }

    private fun applyButtonText() {
        val actionName = styledAttributes.getString(AttributeIds.tooltipButtonText)
        // Without the attribute the button's text and visibility stay as inflated.
        actionName?.let {
            binding.actionButton.text = it
            binding.actionButton.setVisible()
        }
    }

    private fun applyIconAttribute() {
        val iconRes = styledAttributes.getResourceId(AttributeIds.tooltipIcon, -1)
        if (iconRes != -1) {
            setTooltipIconDrawable(iconRes)
        }
    }

    private fun applyPadding() {
        val padding =
            styledAttributes.getDimensionPixelOffset(AttributeIds.tooltipPadding, -1)
        // -1 marks an absent attribute; any other value pads all four sides of the bubble equally.
        if (padding != -1) {
            binding.container.setPadding(padding, padding, padding, padding)
        }
    }

    private fun applyDismissVisibility() {
        // Hidden unless the attribute is set to true.
        binding.backButton.visibility =
            if (
                styledAttributes.getBoolean(AttributeIds.tooltipDismissVisible, false)
            ) View.VISIBLE else View.GONE
    }

    private fun applyTextStyle() {
        val textAppearance =
            styledAttributes.getResourceId(AttributeIds.tooltipTextStyle, StyleResources.tooltipTextAppearance)
        TextViewCompat.setTextAppearance(binding.label, textAppearance)
        // The color is set after the text appearance so that a color in that style cannot replace
        // the tooltipText color.
        binding.label.setTextColor(ContextCompat.getColor(context, ColorResources.tooltipText))
    }

    private fun applyTextAttribute() {
        val message = styledAttributes.getString(AttributeIds.tooltipText)
        message?.let { text = message }
    }

    private fun placeArrowBelowContent() {
        val iconParams = binding.rightIcon.layoutParams as LayoutParams
        // The arrow's top follows the bubble's bottom, and -1 clears its bottom-to-bottom link.
        iconParams.topToBottom = binding.container.id
        iconParams.bottomToBottom = -1
        // The default is LEFT.value.toInt(), which is 0 and so maps back to LEFT with a bias of
        // 0.0, unlike the CENTER default of TooltipCenteredView; a stored 1 gives 0.5 and 2 gives
        // 1.0.
        iconParams.horizontalBias =
            TooltipAlignment.fromValue(
                styledAttributes.getInt(
                    AttributeIds.tooltipAlignment,
                    TooltipAlignment.LEFT.value.toInt()
                )
            ).value

        binding.rightIcon.layoutParams = iconParams
        binding.rightIcon.requestLayout()

        val contentParams = binding.container.layoutParams as LayoutParams
        // The bubble is pinned to the parent top (0 is the parent id) and its link below the arrow
        // cleared.
        contentParams.topToTop = 0
        contentParams.topToBottom = -1

        binding.container.layoutParams = contentParams
        binding.container.requestLayout()
    }

    private fun placeArrowAboveContent() {
        val iconParams = binding.rightIcon.layoutParams as LayoutParams
        // The arrow is pinned to the parent top and its bottom-to-top link cleared.
        iconParams.topToTop = 0
        iconParams.bottomToTop = -1
        iconParams.horizontalBias =
            TooltipAlignment.fromValue(
                styledAttributes.getInt(
                    AttributeIds.tooltipAlignment,
                    TooltipAlignment.LEFT.value.toInt()
                )
            ).value

        binding.rightIcon.layoutParams = iconParams
        binding.rightIcon.requestLayout()

        val contentParams = binding.container.layoutParams as LayoutParams
        // Same values as TooltipCenteredView.placeArrowTop: the content's topToBottom points at the
        // arrow, and its topToTop is set to -1.
        contentParams.topToBottom = binding.rightIcon.id
        contentParams.topToTop = -1

        binding.container.layoutParams = contentParams
        binding.container.requestLayout()
    }

    private fun setToolTipDirection(direction: TooltipDirection) {
        when (direction) {
            TooltipDirection.UP -> showUpArrow()
            TooltipDirection.DOWN -> showDownArrow()
        }
    }

    private fun showUpArrow() {
        binding.rightIcon.setImageResource(DrawableResources.arrowUp)
        // UP pairs the arrowUp image with the constraints that put the content below the arrow.
        placeArrowAboveContent()
    }

    private fun showDownArrow() {
        binding.rightIcon.setImageResource(DrawableResources.arrowDown)
        // DOWN pairs the arrowDown image with the constraints that put the arrow under the bubble.
        placeArrowBelowContent()
    }

}
