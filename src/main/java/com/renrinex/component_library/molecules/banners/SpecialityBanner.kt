/*
 * Banner with a title, a body, a tinted background and a tinted circle icon. It is filled either
 * from XML attributes in init or from a SpecialityBannerModel in setData, and both paths go
 * through the same private setters. A colour of 0 counts as unset and leaves the current tint in
 * place, while a null or blank text hides its view.
 */
package com.renrinex.component_library.molecules.banners

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.banner.SpecialityBannerModel
import com.renrinex.component_library.R
import app.binding.TextButtonItemBinding
import app.extensions.setGone
import app.extensions.setVisible

class SpecialityBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = TextButtonItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read and recycled in init, so it is declared after binding and must not be used afterwards.
     */
    private val attributes = context.obtainStyledAttributes(attrs, R.styleable.SpecialityBanner)

    init {
        setTitle(attributes.getString(R.styleable.SpecialityBanner_title))
        setBody(attributes.getString(R.styleable.SpecialityBanner_body))
        // Missing colour attributes default to 0, which the tint setters skip.
        setBackgroundTint(attributes.getColor(R.styleable.SpecialityBanner_backgroundTint, 0))
        setRightCircleTint(attributes.getColor(R.styleable.SpecialityBanner_rightCircleTint, 0))
        attributes.recycle()
    }

    private fun setBackgroundTint(color: Int?) {
        color?.takeIf { it != 0 }?.apply {
            binding.root.backgroundTintList = ColorStateList.valueOf(this)
        }
    }

    private fun setBody(body: String?) {
        // apply returns the non-null body, so the elvis branch runs only for a null or blank body;
        // e.g. "   " hides the subtitle.
        body?.takeIf { !it.isBlank() }?.apply {
            binding.subtitle.setVisible()
            binding.subtitle.text = this
        } ?: binding.subtitle.setGone()
    }

    private fun setRightCircleTint(color: Int?) {
        color?.takeIf { it != 0 }?.apply {
            binding.icon.setColorFilter(this)
        }
    }

    private fun setTitle(title: String?) {
        title?.takeIf { !it.isBlank() }?.apply {
            binding.title.setVisible()
            binding.title.text = this
        } ?: binding.title.setGone()
    }

    fun setArrowClickListener(listener: OnClickListener) {
        binding.button.setOnClickListener(listener)
    }

    fun setData(model: SpecialityBannerModel) {
        setTitle(model.title)
        setBody(model.body)
        // Model tints are colour resource ids resolved here, and a resolved colour of 0 (fully
        // transparent) is skipped just like an unset attribute.
        setBackgroundTint(ContextCompat.getColor(context, model.backgroundTint))
        setRightCircleTint(ContextCompat.getColor(context, model.rightCircleTint))
    }
}
