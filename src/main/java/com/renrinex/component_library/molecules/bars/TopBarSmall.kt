/*
 * Draws a compact toolbar row with a back button, a title, a divider and two right buttons, each
 * of which can carry an icon, suffix, tag count, tint and background. The constructor reads the
 * styled attributes into a TypedArray field. The two colour fields read it during property
 * initialization, then applyAttributes reads the rest in a fixed order and recycles it. After
 * construction, public setters change single parts, and click actions are wrapped so callers pass
 * plain lambdas.
 */
package com.renrinex.component_library.molecules.bars

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ExpandableHeaderBinding
import app.extensions.dpToPx
import app.extensions.setGone
import app.extensions.setOnClickListenerRecursive
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ColorResources
import app.resources.DimenResources
import app.resources.DrawableResources

class TopBarSmall @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private val binding = ExpandableHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val typedArray: TypedArray = context.obtainStyledAttributes(attributes,
        AttributeIds.TopBarSmall)

    /**
     * These are colour resource ids, not resolved colours; they are applied to both right buttons
     * whenever those buttons' icon attributes are present.
     */
    private val rightButton1BgColor: Int = typedArray.getResourceId(
        AttributeIds.rightButton1BgColor,
        ColorResources.barBackground)

    private val rightButton1TextColor: Int = typedArray.getResourceId(
        AttributeIds.rightButton1TextColor,
        ColorResources.buttonForeground)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyDividerHeight()
        applyTitleIcon()
        applyBackButton()
        applyRightButton1Attributes()
        applyRightButton2Attributes()
        // Recycled only after every apply step has read its attribute.
        typedArray.recycle()
    }

    private fun applyBackButton() {
        val backIcon = typedArray.getResourceId(
            AttributeIds.backButtonIcon,
            DrawableResources.backIcon)
        // The back button is shown unless the attribute is false; hiding it uses INVISIBLE, so its
        // space in the layout is kept.
        setBackButtonVisible(typedArray.getBoolean(
            AttributeIds.showBackButton,
            true))
        setBackButtonIcon(backIcon)
    }

    private fun applyTitleIcon() {
        val showTitleIcon = typedArray.getBoolean(AttributeIds.showTitleIcon, false)
        // Off by default; only when it is enabled does the title get an end icon, padding between
        // the text and the icon, and its own background.
        if (showTitleIcon) {
            binding.infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                DrawableResources.titleEndIcon,
                0)
            binding.infoView.compoundDrawablePadding =
                resources.getDimensionPixelOffset(DimenResources.titleIconPadding)
            binding.infoView.background =
                ContextCompat.getDrawable(context, DrawableResources.titleBackground)
        }
    }

    private fun applyDividerHeight() {
        val dividerHeight =
            typedArray.getDimensionPixelSize(
                AttributeIds.dividerHeight,
                dpToPx(1.0f))
        // The attribute value in pixels, defaulting to 1dp converted with dpToPx, becomes the
        // divider height.
        binding.dividerView.layoutParams.height = dividerHeight
    }

    private fun applyLabel() {
        val labelText = typedArray.getString(AttributeIds.titleLabel)
        if (!labelText.isNullOrEmpty()) {
            setLabel(labelText)
        }
    }

    private fun applyRightButton1Attributes() {
        val icon = typedArray.getResourceId(AttributeIds.rightButton1Icon, -1)
        val suffix = typedArray.getString(AttributeIds.rightButton1Suffix) ?: ""
        // With no icon (-1), the first button becomes INVISIBLE and keeps its space; a missing
        // suffix falls back to an empty string.
        if (icon == -1) binding.firstTopBarButton.visibility = INVISIBLE
        else {
            setRightButton1Icon(icon)
            setRightButton1Suffix(suffix)
            setRightButton1TextColor(rightButton1TextColor)
            setRightButton1Background(rightButton1BgColor)
        }
    }

    private fun applyRightButton2Attributes() {
        val icon = typedArray.getResourceId(AttributeIds.rightButton2Icon, -1)
        val suffix = typedArray.getString(AttributeIds.rightButton2Suffix) ?: ""
        // Here a missing icon makes the second button gone, so unlike the first button it takes up
        // no space.
        if (icon == -1) binding.secondTopBarButton.setGone()
        else {
            setRightButton2Icon(icon)
            setRightButton2Suffix(suffix)
            setRightButton2TextColor(rightButton1TextColor)
            setRightButton2Background(rightButton1BgColor)
        }
    }

    fun clearRightButton1IconTint() {
        binding.firstTopBarButton.clearIconTint()
    }

    fun setBackButtonIcon(@DrawableRes icon: Int) {
        binding.menuButton.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setBackButtonVisible(visible: Boolean) {
        binding.menuButton.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setButtonsColorFilter(@ColorRes colorRes: Int) {
        // The back button gets a colour filter from the resolved colour, while the right buttons
        // receive the resource id for their background.
        val color = ContextCompat.getColor(context, colorRes)
        binding.menuButton.setColorFilter(color)
        binding.firstTopBarButton.setBgColor(colorRes)
        binding.secondTopBarButton.setBgColor(colorRes)
    }

    fun setDividerVisible(visible: Boolean) {
        // Hiding uses GONE, so the divider also gives up its height.
        binding.dividerView.visibility = if (visible) VISIBLE else GONE
    }

    fun setLabel(label: String) {
        binding.infoView.text = label
    }

    fun setOnBackClickListener(action: () -> Unit) {
        binding.menuButton.setOnClickListener { action() }
    }

    fun setOnTitleClickListener(action: () -> Unit) {
        binding.infoView.setOnClickListener { action() }
    }

    fun setRightButton1Background(@ColorRes color: Int) {
        binding.firstTopBarButton.setBgColor(color)
    }

    fun setRightButton1ClickListener(action: () -> Unit) {
        binding.firstTopBarButton.setOnClickListenerRecursive { action() }
    }

    /**
     * Nullable so that callers can remove the button with null; a non-null id makes it visible
     * again, undoing the INVISIBLE state set when no icon attribute exists.
     */
    fun setRightButton1Icon(@DrawableRes icon: Int?) {
        if (icon == null) binding.firstTopBarButton.setGone()
        else {
            binding.firstTopBarButton.setIcon(icon)
            binding.firstTopBarButton.setVisible()
        }
    }

    fun setRightButton1IconTint(@ColorRes color: Int) {
        binding.firstTopBarButton.setIconTint(color)
    }

    fun setRightButton1Suffix(suffix: String) {
        binding.firstTopBarButton.setSuffix(suffix)
    }

    fun setRightButton1TagCount(count: Int) {
        binding.firstTopBarButton.setTagCount(count)
    }

    fun setRightButton1TextColor(@ColorRes color: Int) {
        // The text colour and icon tint get the same resource, so a later setRightButton1IconTint
        // changes only the icon.
        binding.firstTopBarButton.setTextColor(color)
        binding.firstTopBarButton.setIconTint(color)
    }

    fun setRightButton2Background(@ColorRes color: Int) {
        binding.secondTopBarButton.setBgColor(color)
    }

    fun setRightButton2ClickListener(action: () -> Unit) {
        binding.secondTopBarButton.setOnClickListenerRecursive { action() }
    }

    /**
     * Unlike the first button's setter, this one takes no null and always makes the button
     * visible.
     */
    fun setRightButton2Icon(@DrawableRes icon: Int) {
        binding.secondTopBarButton.setIcon(icon)
        binding.secondTopBarButton.setVisible()
    }

    fun setRightButton2IconTint(@ColorRes color: Int) {
        binding.secondTopBarButton.setIconTint(color)
    }

    fun setRightButton2Suffix(suffix: String) {
        binding.secondTopBarButton.setSuffix(suffix)
    }

    fun setRightButton2TagCount(count: Int) {
        binding.secondTopBarButton.setTagCount(count)
    }

    fun setRightButton2TextColor(@ColorRes color: Int) {
        binding.secondTopBarButton.setTextColor(color)
        binding.secondTopBarButton.setIconTint(color)
    }

    // Expands the first right button, then collapses it again two seconds after the animation.
    fun setupRightButton1Animation() {
        binding.firstTopBarButton.expand {
            // The delay counts from the expand callback, not from this call; each call schedules
            // its own collapse.
            binding.firstTopBarButton.postDelayed({ binding.firstTopBarButton.collapse() }, 2000L)
        }
    }
}
