/*
 * Rounded promotional card that binds a PromotionalBannerModel into a background image or tint, a
 * title, a description, a dismiss button and an icon. Each setup step checks its own model fields
 * and either styles and shows its child or hides it, so the steps do not depend on one another's
 * order. The dismiss action is attached separately through setOnDismissListener, and it can only
 * be clicked while isDismissible keeps the button shown.
 */
package com.renrinex.component_library.molecules.banners

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.banner.PromotionalBannerModel
import com.google.android.material.card.MaterialCardView
import app.binding.ImageTextItemBinding
import app.extensions.loadImageTransformed
import app.extensions.setGone
import app.extensions.setVisible

class PromotionalBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
    }

    private fun setupBackground(model: PromotionalBannerModel) {
        if (!model.bgImageUrl.isNullOrEmpty()) {
            // Clears the previous image before the load starts, so a reused banner does not keep
            // the old picture until the callback sets the new drawable.
            binding.image.setImageResource(0)
            binding.image.setVisible()
            binding.image.loadImageTransformed(model.bgImageUrl) { binding.image.setImageDrawable(it) }
        } else {
            // bgColor is a colour resource id, used as the card tint only when no background image
            // URL is given.
            backgroundTintList = ContextCompat.getColorStateList(context, model.bgColor)
            binding.image.setGone()
        }
    }

    private fun setupDescription(model: PromotionalBannerModel) {
        if (!model.description.isNullOrEmpty()) {
            binding.subtitle.setTextColor(ContextCompat.getColor(context, model.contentColor))
            binding.subtitle.text = model.description
            binding.subtitle.setVisible()
        } else {
            binding.subtitle.setGone()
        }
    }

    private fun setupDismissButton(model: PromotionalBannerModel) {
        if (model.isDismissible) {
            // contentColor is shared by the title, the description and this button, so all three
            // appear in one colour.
            binding.button.setColorFilter(ContextCompat.getColor(context, model.contentColor))
            binding.button.setVisible()
        } else {
            binding.button.setGone()
        }
    }

    private fun setupIcon(model: PromotionalBannerModel) {
        if (!model.iconUrl.isNullOrEmpty()) {
            // The iconColor filter is set before loading, so whatever drawable the callback sets
            // is shown with it.
            binding.icon.setColorFilter(ContextCompat.getColor(context, model.iconColor))
            binding.icon.setImageResource(0)
            binding.icon.setVisible()
            binding.icon.loadImageTransformed(model.iconUrl) { binding.icon.setImageDrawable(it) }
        } else {
            binding.icon.setGone()
        }
    }

    private fun setupTitle(model: PromotionalBannerModel) {
        if (!model.title.isNullOrEmpty()) {
            binding.title.setTextColor(ContextCompat.getColor(context, model.contentColor))
            binding.title.text = model.title
            binding.title.setVisible()
        } else {
            binding.title.setGone()
        }
    }

    fun bind(model: PromotionalBannerModel) {
        setupBackground(model)
        setupTitle(model)
        setupDescription(model)
        setupDismissButton(model)
        setupIcon(model)
    }

    fun setOnDismissListener(action: () -> Unit) {
        binding.button.setOnClickListener { action() }
    }
}
