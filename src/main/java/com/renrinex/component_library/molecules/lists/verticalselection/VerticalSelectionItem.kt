/*
 * Shows one selectable card with an image, a caption and a title, outlined by a stroke whose color
 * comes from a state list. setData binds the model's title to captionView, its subTitle to
 * titleView and its iconRes to imageView. setSelected is overridden so that selecting the card
 * also activates leftView.
 */
package com.renrinex.component_library.molecules.lists.verticalselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.CardDetailBinding
import app.extensions.dpToPx
import app.extensions.getColorStateList
import app.resources.ColorResources
import app.selection.model.VerticalSelectionItemModel
import com.google.android.material.card.MaterialCardView

class VerticalSelectionItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding = CardDetailBinding.inflate(LayoutInflater.from(context), this)

    init {
        cardElevation = 0f
        strokeWidth = dpToPx(1f)
        setStrokeColor(getColorStateList(ColorResources.selectionStroke, context))
    }

    fun setData(model: VerticalSelectionItemModel) {
        binding.captionView.text = model.title
        binding.titleView.text = model.subTitle
        binding.imageView.setImageResource(model.iconRes)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The card keeps its own selected state through super, and leftView reflects it as
        // activated.
        binding.leftView.isActivated = selected
    }
}
