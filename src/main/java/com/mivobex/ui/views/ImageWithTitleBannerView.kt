/*
 * Shows a banner card with a remotely loaded image, HTML-formatted text and a button, all filled
 * in by bindBanner.
 */
package com.mivobex.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.resources3.ColorIds
import app.ui.binding.CardBinding2
import com.bumptech.glide.Glide
import com.renrinex.base.models.ImageWithTitleBannerData
import com.renrinex.base.ui.views.BaseCustomView
import presenter.NullViewPresenter

class ImageWithTitleBannerView : BaseCustomView<CardBinding2, NullViewPresenter> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createPresenter(): NullViewPresenter {
        return NullViewPresenter()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CardBinding2 {
        // Attaches the inflated layout directly to the container.
        return CardBinding2.inflate(inflater, container, true)
    }

    fun bindBanner(bannerData: ImageWithTitleBannerData, onBannerClicked: (View) -> Unit) {
        // The same flat colour covers both loading and a failed load, so a bad URL leaves a
        // coloured box rather than an empty image view.
        val placeholderDrawable = ColorDrawable(ContextCompat.getColor(context, ColorIds.bannerPlaceholder))

        Glide
            .with(context)
            .load(bannerData.imageUrl)
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(binding.imageView)

        // Legacy HTML mode lets bannerText carry markup, which is shown as styled text.
        binding.textView.text = HtmlCompat.fromHtml(bannerData.bannerText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.button.text = bannerData.buttonText

        // Tapping the card or its button runs the same callback. The View passed is whichever one
        // was tapped, so a caller cannot rely on it being the button.
        binding.root.setOnClickListener {
            onBannerClicked(it)
        }

        binding.button.setOnClickListener {
            onBannerClicked(it)
        }
    }

}
