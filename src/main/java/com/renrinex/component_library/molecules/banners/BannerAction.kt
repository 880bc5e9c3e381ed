/*
 * Rounded card that binds a BannerActionModel into a left image, a right logo, an HTML title and
 * an optional action button. Each setup method first makes its view visible, then either fills it
 * or hides it. This lets a banner rebound with a different model show views that an earlier bind
 * hid. A click listener set on the card is also passed to the action button.
 */
package com.renrinex.component_library.molecules.banners

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.banner.BannerActionModel
import com.google.android.material.card.MaterialCardView
import com.renrinex.component_library.R
import app.binding.ButtonIconBinding
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone

class BannerAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ButtonIconBinding.inflate(LayoutInflater.from(context), this)

    init {
        // 10dp converted to pixels for the current density, e.g. 30px at density 3.0.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics)
    }

    private fun setupImage(imageUrl: String?, imageRes: Int?) {
        binding.leftIcon.visibility = View.VISIBLE
        // A URL takes precedence over a resource id, and the icon is hidden when both are null.
        // URL loads use the grey drawable as both placeholder and error image.
        imageUrl?.let { binding.leftIcon.loadImageWithPlaceholder(imageUrl, greyDrawable, greyDrawable) }
            ?: imageRes?.let { binding.leftIcon.setImageResource(imageRes) }
            ?: binding.leftIcon.setGone()
    }

    private fun setupLogo(logoUrl: String?, logoRes: Int?) {
        binding.rightIcon.visibility = View.VISIBLE
        logoUrl?.let { binding.rightIcon.loadImageWithPlaceholder(logoUrl, greyDrawable, greyDrawable) }
            ?: logoRes?.let { binding.rightIcon.setImageResource(logoRes) }
            ?: binding.rightIcon.setGone()
    }

    private fun setupButton(buttonText: String?) {
        binding.actionButton.visibility = View.VISIBLE
        buttonText?.let { binding.actionButton.text = buttonText }
            ?: binding.actionButton.setGone()
    }

    private fun setupTitle(title: String) {
        // Legacy HTML mode lets inline tags such as <b> in the title render as styled text.
        binding.label.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun bind(model: BannerActionModel) {
        setupImage(model.imageUrl, model.imageRes)
        setupLogo(model.logoUrl, model.logoRes)
        setupTitle(model.title)
        setupButton(model.buttonText)
    }

    /**
     * Lazy, so the colour is resolved on the first URL load, after construction. The same drawable
     * instance is then shared by both icons.
     */
    private val greyDrawable by lazy { ColorDrawable(ContextCompat.getColor(context, R.color.grey)) }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        binding.actionButton.setOnClickListener(onClickListener)
    }
}
