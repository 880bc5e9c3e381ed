/*
 * Shows one addon as a card. bind fills the inflated card layout from an AddonModel with its name,
 * image, price and an optional duration, plus a message shown only when the addon is unavailable
 * and a badge icon that reflects selection.
 */
package com.renrinex.component_library.molecules.lists.addon_carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import app.addon2.AddonModel
import app.binding.MaterialCardItemBinding
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone
import app.extensions.setVisible
import resources.R

internal class AddonCarouselItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val binding = MaterialCardItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Updates the displayed information for an addon.
     */
    fun bind(model: AddonModel, unavailableMessage: String) = binding.apply {
        detail.text = model.name
        icon.loadImageWithPlaceholder(model.image)
        footer.text = model.priceTotal
        // The title slot holds the unavailability message, so it is hidden whenever the addon is
        // available.
        title.isGone = model.isAvailable
        title.text = unavailableMessage
        // A null or empty duration hides the subtitle, and only a non-empty value shows it.
        model.durationInMinutes?.takeIf { it.isNotEmpty() }?.also {
            subtitle.setVisible()
            subtitle.text = model.durationInMinutes
        } ?: run {
            subtitle.setGone()
        }

        if (model.isSelected)
            badge.setImageResource(R.drawable.ic_selected_confirmed)
        else
            badge.setImageResource(R.drawable.ic_ellipse_white_border)
    }
}
