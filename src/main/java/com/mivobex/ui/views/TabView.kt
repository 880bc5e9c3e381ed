/*
 * Builds one tab of a tab bar from an icon, a caption and an indicator image. bind copies a
 * BasketTab's title, content description and both icon resources in one chain and shows the
 * unselected icon at once. select and deselect switch to the stored icon and change the caption's
 * selected state and colour; showIndicator and hideIndicator toggle the indicator. Each
 * constructor inflates the layout and scales the caption to the screen width.
 */
package com.mivobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.fragment.ext.DialogUtils
import app.resources3.ColorIds
import app.ui.binding.ImageCardBinding2
import home.BasketTab

class TabView : FrameLayout {
    private var binding: ImageCardBinding2? = null
    private var selectedIconResId: Int? = null
    private var unselectedIconResId: Int? = null

    /**
     * Upper limit for the caption size, in sp.
     */
    private val defaultTextSize = 11f
    /**
     * Fraction of the screen width in pixels used as the caption size before it is converted to
     * sp.
     */
    private val textSizeScale = 0.03f

    constructor(context: Context) : super(context) {
        binding = ImageCardBinding2.inflate(LayoutInflater.from(context), this, true)

        // Caption size follows the screen width, capped at the default size
        val size = DialogUtils.getScreenSize(context)
        // When the screen size is unknown, the caption keeps the size set in its layout.
        if (size != null) {
            // Dividing by scaledDensity turns pixels into sp, so the user's font scale also
            // counts. For example, 720px at scaledDensity 2 gives 0.03*720/2 = 10.8sp, while
            // 1440px at 3 gives 14.4sp, which is cut to 11.
            var textSize = textSizeScale * size.x / resources.displayMetrics.scaledDensity

            if (textSize > defaultTextSize) {
                textSize = defaultTextSize
            }

            binding?.captionText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    /**
     * Same inflation and caption sizing as the one-argument constructor, so a change to the sizing
     * must be repeated in all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ImageCardBinding2.inflate(LayoutInflater.from(context), this, true)

        val size = DialogUtils.getScreenSize(context)
        if (size != null) {
            var textSize = textSizeScale * size.x / resources.displayMetrics.scaledDensity

            if (textSize > defaultTextSize) {
                textSize = defaultTextSize
            }

            binding?.captionText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    /**
     * Same inflation and caption sizing as the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ImageCardBinding2.inflate(LayoutInflater.from(context), this, true)

        val size = DialogUtils.getScreenSize(context)
        if (size != null) {
            var textSize = textSizeScale * size.x / resources.displayMetrics.scaledDensity

            if (textSize > defaultTextSize) {
                textSize = defaultTextSize
            }

            binding?.captionText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    /**
     * Returns this so that calls can be chained, as bind does.
     */
    fun setTitle(resId: Int): TabView {
        val binding = this.binding

        if (binding != null) {
            binding.captionText.text = resources.getString(resId)
        }

        return this
    }

    private fun setContentDescriptionRes(resId: Int): TabView {
        val binding = this.binding

        if (binding != null) {
            val v = binding.root

            if (v != null) {
                v.contentDescription = resources.getString(resId)
            }
        }

        return this
    }

    private fun setSelectedIconRes(resId: Int): TabView {
        this.selectedIconResId = resId

        return this
    }

    /**
     * Unlike the selected icon, which is only stored, this one is applied at once, so a freshly
     * bound tab shows its deselected icon.
     */
    private fun setUnselectedIconRes(resId: Int): TabView {
        this.unselectedIconResId = resId

        val binding = this.binding
        if (binding != null) {
            val iconView = binding.rightImage

            if (iconView != null) {
                iconView.setImageResource(resId)
            }
        }

        return this
    }

    /**
     * After bind, the unselected icon is shown, while the caption's colour and selected state stay
     * as the layout set them until select or deselect is called.
     */
    fun bind(tab: BasketTab): TabView {
        return this
            .setTitle(tab.titleResId)
            .setContentDescriptionRes(tab.contentDescriptionResId)
            .setSelectedIconRes(tab.selectedIconResId)
            .setUnselectedIconRes(tab.unselectedIconResId)
    }

    /**
     * If bind was never called, the icon stays unchanged, but the caption still switches to the
     * selected state and colour.
     */
    fun select() {
        if (selectedIconResId != null) {
            val binding = this.binding

            if (binding != null) {
                val iconView = binding.rightImage
                if (iconView != null) {
                    iconView.setImageResource(selectedIconResId!!)
                }
            }
        }

        val binding = this.binding
        if (binding != null) {
            val textView = binding.captionText

            if (textView != null) {
                textView.isSelected = true

                textView.setTextColor(textView.resources.getColor(ColorIds.tabTextSelected))
            }
        }
    }

    /**
     * Mirror of select, using the unselected icon and colour.
     */
    fun deselect() {
        if (unselectedIconResId != null) {
            val binding = this.binding

            if (binding != null) {
                val iconView = binding.rightImage
                if (iconView != null) {
                    iconView.setImageResource(unselectedIconResId!!)
                }
            }
        }

        val binding = this.binding
        if (binding != null) {
            val textView = binding.captionText
            if (textView != null) {
                textView.isSelected = false

                textView.setTextColor(textView.resources.getColor(ColorIds.tabTextUnselected))
            }
        }
    }

    fun showIndicator() {
        val binding = this.binding
        if (binding != null) {
            val indicator = binding.leftImage
            if (indicator != null) {
                indicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the indicator stops taking up space in the layout.
     */
    fun hideIndicator() {
        val binding = this.binding
        if (binding != null) {
            val indicator = binding.leftImage
            if (indicator != null) {
                indicator.visibility = View.GONE
            }
        }
    }
}
