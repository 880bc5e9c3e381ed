/*
 * Builds a collapsing app bar with two faces: expanded content from the header binding (start, end
 * and more buttons, image, title, subtitle, caption, tabs) and a compact topBar that shows while
 * collapsed. The constructor reads the styled attributes once into a TypedArray field. The colour
 * fields read it during property initialization, initialize's apply steps read it next, and
 * initialize then recycles it. Many public setters write the same value to both faces, so the
 * expanded and collapsed buttons stay in step. An offset listener cross-fades the two faces as the
 * bar scrolls.
 */
package com.renrinex.component_library.molecules.bars

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import app.binding.ScreenHeaderBinding
import app.extensions.loadImageTransformed
import app.extensions.setGone
import app.extensions.setOnClickListenerRecursive
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ColorResources
import app.resources.DrawableResources
import kotlin.math.abs

class TopBarLarge @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attributes, defStyleAttr) {

    private val binding = ScreenHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept as a field because the property initializers below and the init-time apply methods all
     * read it; it is recycled at the end of initialize, so no read may come after that call.
     */
    private val typedArray: TypedArray = context.obtainStyledAttributes(attributes,
        AttributeIds.TopBarLarge)
    /**
     * These attribute values are colour resource ids, not resolved colours; when an attribute is
     * absent, the fallback resource is used. All three fields are shared by both right buttons.
     */
    private val defaultButtonBgColor: Int = typedArray.getResourceId(
        AttributeIds.largeDefaultButtonBgColor,
        ColorResources.buttonBackground)
    private val rightButtonBgColor: Int = typedArray.getResourceId(
        AttributeIds.largeRightButtonBgColor,
        ColorResources.barBackground)
    private val rightButtonTextColor: Int = typedArray.getResourceId(
        AttributeIds.largeRightButtonTextColor,
        ColorResources.buttonForeground)

    init {
        initialize()
    }

    private fun initialize() {
        applyBackButton()
        applyRightButton1()
        applyRightButton2()
        applyRightLabel()
        applyLabel()
        applyImage()
        applySmallLabel()
        setupAppBarListener()

        // Recycled last, after every apply step has read its attribute.
        typedArray.recycle()
    }

    private fun setupAppBarListener() {
        // With no outline provider, the view has no outline to cast the elevation shadow from.
        outlineProvider = null
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.barBackground))
        // Fades the collapsed top bar in and the expanded content out while scrolling.
        addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // With a total scroll range of 200 px and an offset of -50, alpha is 0.25 and
            // reverseAlpha is 0.75; fully collapsed at -200 they become 1 and 0.
            val reverseAlpha = abs(1 - alpha)
            binding.topBar.setAlpha(alpha)
            binding.containerLayout.alpha = reverseAlpha
        }
    }

    private fun applyBackButton() {
        val backIcon = typedArray.getResourceId(
            AttributeIds.largeBackButtonIcon,
            DrawableResources.backIcon)
        binding.startButton.setIcon(backIcon)
        binding.startButton.setBgColor(defaultButtonBgColor)

        // The same icon also goes to the collapsed bar, so both back buttons match.
        binding.topBar.setBackButtonIcon(backIcon)
    }

    private fun applyImage() {
        val heightOffset = typedArray.getDimensionPixelOffset(
            AttributeIds.largeImageHeight,
            0)
        val scaleType = typedArray.getInt(
            AttributeIds.largeImageScaleType,
            ImageView.ScaleType.CENTER_CROP.ordinal)
        // A zero height, which is also the default when the attribute is missing, hides the image.
        // Otherwise the stored int is used as an index into ScaleType.values(), with CENTER_CROP's
        // ordinal as the default.
        if (heightOffset == 0) {
            binding.icon.setGone()
        } else {
            binding.icon.scaleType = ImageView.ScaleType.values()[scaleType]
            setImageHeight(heightOffset)
        }
    }

    private fun applyLabel() {
        val labelText = typedArray.getString(
            AttributeIds.largeLabel)
        if (!labelText.isNullOrEmpty()) {
            setLabel(labelText)
        }
    }

    private fun applyRightButton1() {
        val icon = typedArray.getResourceId(
            AttributeIds.largeRightButton1Icon,
            -1)

        // A missing icon resource (-1) hides the expanded end button. Otherwise the collapsed
        // bar's button gets the right-button background, while the expanded one keeps the default
        // button background; both use the right-button text colour for their tint and text.
        if (icon == -1) binding.endButton.setGone()
        else {
            binding.topBar.setRightButton1Icon(icon)
            binding.topBar.setRightButton1Background(rightButtonBgColor)
            binding.topBar.setRightButton1TextColor(rightButtonTextColor)

            binding.endButton.setIcon(icon)
            binding.endButton.setIconTint(rightButtonTextColor)
            binding.endButton.setTextColor(rightButtonTextColor)
            binding.endButton.setBgColor(defaultButtonBgColor)
            binding.endButton.setVisible()
        }
    }

    private fun applyRightButton2() {
        val icon = typedArray.getResourceId(
            AttributeIds.largeRightButton2Icon,
            -1)

        // Same scheme as the first right button, applied to the more button and the collapsed
        // bar's second button.
        if (icon == -1) binding.moreButton.setGone()
        else {
            binding.topBar.setRightButton2Icon(icon)
            binding.topBar.setRightButton2Background(rightButtonBgColor)
            binding.topBar.setRightButton2TextColor(rightButtonTextColor)

            binding.moreButton.setIcon(icon)
            binding.moreButton.setIconTint(rightButtonTextColor)
            binding.moreButton.setTextColor(rightButtonTextColor)
            binding.moreButton.setBgColor(defaultButtonBgColor)
            binding.moreButton.setVisible()
        }
    }

    private fun applyRightLabel() {
        val labelText = typedArray.getString(
            AttributeIds.largeRightLabel)

        val labelIcon = typedArray.getResourceId(
            AttributeIds.largeRightLabelIcon,
            0)
        // Passing 0 as a drawable id leaves that side empty, so with no icon attribute the
        // subtitle has no start drawable; the icon is applied even when the subtitle is then
        // hidden.
        binding.subtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            labelIcon,
            0,
            0,
            0)

        if (!labelText.isNullOrEmpty()) {
            setRightLabel(labelText)
        } else {
            binding.subtitle.setGone()
        }
    }

    private fun applySmallLabel() {
        val text = typedArray.getString(
            AttributeIds.largeSmallLabel)
        if (!text.isNullOrEmpty()) {
            setSmallLabel(text)
        } else {
            binding.caption.setGone()
        }
    }

    fun restartAnimations() {
        binding.endButton.clearIconTint()
        binding.topBar.clearRightButton1IconTint()
    }

    /**
     * Changes the existing layout params in place and makes the image visible, which reverses the
     * gone state applyImage sets when no height attribute exists.
     */
    fun setImageHeight(height: Int) {
        binding.icon.layoutParams.height = height
        binding.icon.setVisible()
    }

    fun setImageTransitionName(transitionName: String) {
        binding.icon.transitionName = transitionName
    }

    fun setImageUrl(url: String?) {
        // The loader returns a drawable through the callback, and the callback puts it on the same
        // image view.
        binding.icon.loadImageTransformed(url) { binding.icon.setImageDrawable(it) }
    }

    fun setLabel(label: String) {
        binding.topBar.setLabel(label)
        binding.title.text = label
    }

    fun setOnBackClickListener(action: () -> Unit) {
        binding.topBar.setOnBackClickListener(action)
        binding.startButton.setOnClickListenerRecursive { action() }
    }

    fun setRightButton1BackgroundColor(@ColorRes color: Int) {
        binding.endButton.setBgColor(color)
    }

    fun setRightButton1ClickListener(action: () -> Unit) {
        binding.topBar.setRightButton1ClickListener(action)
        binding.endButton.setOnClickListenerRecursive { action() }
    }

    fun setRightButton1Icon(@DrawableRes icon: Int) {
        binding.endButton.setIcon(icon)
        binding.topBar.setRightButton1Icon(icon)
    }

    fun setRightButton1IconTint(@ColorRes color: Int) {
        binding.endButton.setIconTint(color)
        binding.topBar.setRightButton1IconTint(color)
    }

    /**
     * Only the collapsed bar receives the suffix; the expanded button shows a count instead.
     */
    fun setRightButton1Suffix(suffix: String) {
        binding.topBar.setRightButton1Suffix(suffix)
    }

    fun setRightButton1TagCount(count: Int) {
        binding.endButton.setCount(count)
        binding.topBar.setRightButton1TagCount(count)
    }

    fun setRightButton2ClickListener(action: () -> Unit) {
        binding.topBar.setRightButton2ClickListener(action)
        binding.moreButton.setOnClickListenerRecursive { action() }
    }

    fun setRightButton2IconTint(@ColorRes color: Int) {
        binding.moreButton.setIconTint(color)
        binding.topBar.setRightButton2IconTint(color)
    }

    fun setRightButton2Suffix(suffix: String) {
        binding.topBar.setRightButton2Suffix(suffix)
    }

    fun setRightButton2TagCount(count: Int) {
        binding.moreButton.setCount(count)
        binding.topBar.setRightButton2TagCount(count)
    }

    fun setRightLabel(label: String) {
        binding.subtitle.text = label
        binding.subtitle.setVisible()
    }

    fun setSmallLabel(label: CharSequence) {
        binding.caption.text = label
        binding.caption.setVisible()
    }

    fun setSmallLabel(label: String) {
        binding.caption.text = label
        binding.caption.setVisible()
    }

    fun setViewPagerForTabs(viewPager: ViewPager) {
        // setupWithViewPager takes the tab titles from the pager adapter and keeps the selected
        // tab and the current page in sync; the content layout is then shown and the collapsed
        // bar's divider hidden.
        binding.tabLayout.setupWithViewPager(viewPager)
        binding.contentLayout.setVisible()
        binding.topBar.setDividerVisible(false)
    }
}
