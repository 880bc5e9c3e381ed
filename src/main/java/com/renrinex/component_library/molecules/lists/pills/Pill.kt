/*
 * Shows one pill: a rounded, outlined card holding a title and an optional subtitle. init fixes
 * the card's look and gives the card and both texts color state lists. setData pushes a model's
 * text and its selected and enabled flags onto the two text views and the card itself, so those
 * state lists follow the flags. The same view can be rebound by calling setData again.
 */
package com.renrinex.component_library.molecules.lists.pills

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import app.binding.TwoTextBinding2
import app.converter.PillModel
import app.extensions.dpToPx
import app.extensions.getColor
import app.extensions.getColorStateList
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.ColorResources
import com.google.android.material.card.MaterialCardView

class Pill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = TwoTextBinding2.inflate(LayoutInflater.from(context), this)

    init {
        strokeWidth = dpToPx(1f)
        cardElevation = 0f
        // The 48dp radius is converted to pixels; at a density of 2.0 it is 96px.
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics
        )
        setStrokeColor(getColorStateList(ColorResources.pillStroke, context))
        setCardBackgroundColor(getColorStateList(ColorResources.pillBackground, context))
        binding.titleText.setTextColor(getColorStateList(ColorResources.pillTitle, context))
        binding.subtitleText.setTextColor(getColorStateList(ColorResources.pillSubtitle, context))
    }

    /**
     * A null or empty subtitle is hidden with setGone and its flags are left as they were; only a
     * shown subtitle gets the model's text and flags.
     */
    private fun setSubtitle(data: PillModel) {
        if (data.subTitle.isNullOrEmpty()) {
            binding.subtitleText.setGone()
        } else {
            binding.subtitleText.setVisible()
            binding.subtitleText.text = data.subTitle
            binding.subtitleText.isSelected = data.isSelected
            binding.subtitleText.isEnabled = data.isEnabled
            // An explicit colour replaces the pillSubtitle state list set in init. A later model
            // without one restores it.
            data.subTitleColorRes?.let {
                binding.subtitleText.setTextColor(getColor(it, context))
            } ?: binding.subtitleText.setTextColor(getColorStateList(ColorResources.pillSubtitle, context))
        }
    }

    private fun setTitle(data: PillModel) {
        binding.titleText.text = data.title
        binding.titleText.isSelected = data.isSelected
        binding.titleText.isEnabled = data.isEnabled
    }

    /**
     * The card receives the same selected and enabled state as its texts.
     */
    fun setData(model: PillModel) {
        setTitle(model)
        setSubtitle(model)
        isSelected = model.isSelected
        isEnabled = model.isEnabled
    }


}
