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
            // Clears the previous image first so the old background isn't shown while the new URL
            // loads.
            binding.bgImage.setImageResource(0)
            binding.bgImage.setVisible()
            binding.bgImage.loadImageTransformed(model.bgImageUrl)
        } else {
            // bgColor is a color resource ID. The card tint changes only in this branch, so with
            // an image the earlier tint stays.
            backgroundTintList = ContextCompat.getColorStateList(context, model.bgColor)
            binding.bgImage.setGone()
        }
    }

    private fun setupDescription(model: PromotionalBannerModel) {
        if (!model.description.isNullOrEmpty()) {
            // contentColor is a color resource ID shared by the title, description and dismiss
            // button.
            binding.descriptionText.setTextColor(ContextCompat.getColor(context, model.contentColor))
            binding.descriptionText.text = model.description
            binding.descriptionText.setVisible()
        } else {
            binding.descriptionText.setGone()
        }
    }

    private fun setupDismissButton(model: PromotionalBannerModel) {
        if (model.isDismissible) {
            binding.dismissBtn.setColorFilter(ContextCompat.getColor(context, model.contentColor))
            binding.dismissBtn.setVisible()
        } else {
            binding.dismissBtn.setGone()
        }
    }

    private fun setupIcon(model: PromotionalBannerModel) {
        if (!model.iconUrl.isNullOrEmpty()) {
            // The ImageView keeps its color filter across drawable changes, so the loaded icon is
            // drawn with iconColor.
            binding.icon.setColorFilter(ContextCompat.getColor(context, model.iconColor))
            binding.icon.setImageResource(0)
            binding.icon.setVisible()
            binding.icon.loadImageTransformed(model.iconUrl)
        } else {
            binding.icon.setGone()
        }
    }

    private fun setupTitle(model: PromotionalBannerModel) {
        if (!model.title.isNullOrEmpty()) {
            binding.titleText.setTextColor(ContextCompat.getColor(context, model.contentColor))
            binding.titleText.text = model.title
            binding.titleText.setVisible()
        } else {
            binding.titleText.setGone()
        }
    }

    /**
     * Each section is shown or hidden independently, and an empty string counts as absent, so
     * rebinding resets every section's visibility.
     */
    fun bind(model: PromotionalBannerModel) {
        setupBackground(model)
        setupTitle(model)
        setupDescription(model)
        setupDismissButton(model)
        setupIcon(model)
    }

    fun setOnDismissListener(action: () -> Unit) {
        // Replaces any earlier dismiss listener.
        binding.dismissBtn.setOnClickListener { action() }
    }
}
