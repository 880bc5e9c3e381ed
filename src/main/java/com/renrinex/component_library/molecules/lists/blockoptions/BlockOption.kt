/*
 * One selectable row of a block-options list. Construction runs initialize, which sets the row's
 * background, full-width layout params, checkmark, text colours and divider margins. bind then
 * fills the texts and sets the enabled, selected and bold state for a given model. The text
 * colours are state lists, so the enabled and selected flags that bind sets decide which colour is
 * drawn.
 */
package com.renrinex.component_library.molecules.lists.blockoptions

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.blockoptions.BlockOptionModel
import app.binding.TooltipConstraintBinding
import app.extensions.getColorStateList
import app.extensions.setGone
import app.extensions.setVisible
import resources.R

internal class BlockOption @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        TooltipConstraintBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupBackground() {
        setBackgroundResource(R.drawable.divider)
        // Width fills the parent and height follows the content.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupMargins() {
        // The dimension is truncated to whole pixels and applied to the left, top and right,
        // leaving the bottom at zero; requestLayout makes the new margins take effect.
        val margin = resources.getDimension(R.dimen.divider_margin).toInt()
        (binding.divider.layoutParams as MarginLayoutParams).setMargins(margin, margin, margin, 0)
        binding.divider.requestLayout()
    }

    private fun setupIconLeft() = with(binding) {
        icon.setGone()
    }

    private fun setupIconRight() = with(binding) {
        headerView.setVisible()
        headerView.setBackgroundResource(R.drawable.ic_checkmark)
    }

    private fun setupLabelColor() = with(binding) {
        titleText.setTextColor(
            getColorStateList(
                R.color.tooltip_text_selected,
                context
            )
        )
    }

    private fun setupTextColor() = with(binding) {
        subtitleText.setTextColor(
            getColorStateList(
                R.color.tooltip_text_label_selected,
                context
            )
        )
    }

    private fun setSelectedState(isSelected: Boolean) = with(binding) {
        // On a ViewGroup, setSelected also passes the selected state to its child views.
        this@BlockOption.isSelected = isSelected
    }

    private fun setIconRightSelected(isSelected: Boolean) = with(binding) {
        binding.headerView.isSelected = isSelected
    }

    private fun bindLabel(model: BlockOptionModel, isSelected: Boolean) = with(binding) {
        val subTitle = model.subTitle
        // Only null hides the label view, which shows the model's subTitle; an empty string still
        // leaves it visible with no text.
        if (subTitle == null)
            titleText.setGone()
        else {
            titleText.text = model.subTitle
            titleText.isEnabled = model.isEnabled
            titleText.isSelected = isSelected
            titleText.setVisible()
        }
    }

    private fun bindText(model: BlockOptionModel, isSelected: Boolean) = with(binding) {
        subtitleText.text = model.title
        subtitleText.isEnabled = model.isEnabled
        subtitleText.isSelected = isSelected
    }

    fun bind(model: BlockOptionModel, showDivider: Boolean, isSelected: Boolean) {
        if (isSelected) {
            binding.titleText.setTypeface(binding.titleText.typeface, Typeface.BOLD)
            binding.subtitleText.setTypeface(binding.subtitleText.typeface, Typeface.BOLD)

        } else {
            // setTypeface with NORMAL would keep a typeface that is already bold, so the normal
            // variant is created explicitly. This lets a row that was bound as selected return to
            // regular weight when it is bound again as unselected.
            binding.titleText.typeface = Typeface.create(binding.titleText.typeface, Typeface.NORMAL)
            binding.subtitleText.typeface = Typeface.create(binding.subtitleText.typeface, Typeface.NORMAL)
        }
        bindText(model, isSelected)
        bindLabel(model, isSelected)
        setSelectedState(isSelected)
        setIconRightSelected(isSelected)
        setShowDivider(showDivider)
    }

    fun initialize() {
        setupBackground()
        setupIconRight()
        setupIconLeft()
        setupTextColor()
        setupLabelColor()
        setupMargins()
    }

    fun setShowDivider(showDivider: Boolean) = with(binding) {
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height with
        // or without it.
        divider.isInvisible = showDivider.not()
    }

    init {
        initialize()
    }
}
