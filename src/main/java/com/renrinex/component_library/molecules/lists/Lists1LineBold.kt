/*
 * A one-line list row with an optional left icon, title, subtitle text, right icon or checkbox,
 * divider and error tooltip, plus a shimmer placeholder shown while loading. It reads the same
 * styleable attribute set as Lists1LineDefault. Its init applies those attributes in a fixed order
 * that ends in either the loading state or the content state. showLoading and showContent switch
 * between the two states, and showContent decides each child's visibility from what that child
 * currently holds: a drawable, a background or text.
 */
package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.TooltipListBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.ColorResources
import app.resources.DrawableResources

class Lists1LineBold @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TooltipListBinding.inflate(LayoutInflater.from(context), this)
    private val attributes = context.obtainStyledAttributes(attrs, AttributeIds.Lists1LineDefault)

    init {
        applyAttributes()
    }

    /**
     * Order matters here. The icons, texts and tooltip colour must be set, and the tooltip
     * cleared, before applyLoadingState, because showContent hides every child that is still empty
     * at that point. Recycling comes last, after every step that reads the attributes.
     */
    private fun applyAttributes() {
        applyIcon()
        applyText()
        applyTitle()
        applyDivider()
        applyErrorTipColor()
        applyIconRight()
        clearError()
        applyLoadingState()
        applyBackground()
        attributes.recycle()
    }

    private fun applyBackground() {
        background = ContextCompat.getDrawable(
            context,
            DrawableResources.listItemBackground
        )
    }

    private fun applyDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.Lists1LineDefault_showDivider, true))
    }

    /**
     * Empties the tooltip so that the first showContent keeps it gone. The tooltip colour set just
     * before is kept.
     */
    private fun clearError() {
        binding.tooltipView.text = ""
    }

    private fun applyIcon() {
        // -1 stands for an absent attribute, so only a real resource id sets the left icon.
        val icon = attributes.getResourceId(AttributeIds.Lists1LineDefault_iconLeft, -1)
        if (icon != -1) setIconDrawable(icon)
    }

    private fun applyLoadingState() {
        if (attributes.getBoolean(AttributeIds.Lists1LineDefault_loading, false)) {
            showLoading()
        } else {
            showContent()
        }
    }

    private fun applyIconRight() {
        // A checkable item shows the checkbox drawable instead of a custom right icon
        when {
            attributes.getBoolean(AttributeIds.Lists1LineDefault_checkable, false) -> {
                binding.backgroundView.background = ContextCompat.getDrawable(
                    context,
                    DrawableResources.checkboxBackground
                )
                binding.backgroundView.setVisible()
            }
            else -> {
                // Without checkable, the right view gets a background only when iconRight is
                // given; otherwise its background is left as inflated.
                val icon = attributes.getResourceId(AttributeIds.Lists1LineDefault_iconRight, -1)
                if (icon != -1) {
                    binding.backgroundView.background = ContextCompat.getDrawable(
                        context,
                        icon
                    )
                    binding.backgroundView.setVisible()
                }
            }
        }
    }

    private fun applyText() {
        attributes.getString(AttributeIds.Lists1LineDefault_text)?.let { text -> setText(text) }
    }

    /**
     * setTitle returns Unit, so the let result is never null. The fallback therefore runs only
     * when the title attribute is absent, and it clears and hides the title.
     */
    private fun applyTitle() {
        attributes.getString(AttributeIds.Lists1LineDefault_title)?.let { title -> setTitle(title) }
            ?: run {
                binding.titleView.text = null
                binding.titleView.setGone()
            }
    }

    private fun applyErrorTipColor() {
        // Uses the attribute's colour when one is given, otherwise the errorTipBackground colour
        // resource.
        val tipColor = attributes.getColor(
            AttributeIds.Lists1LineDefault_errorTipColor,
            ContextCompat.getColor(context, ColorResources.errorTipBackground)
        )
        binding.tooltipView.setupBackgroundColor(tipColor)
    }

    fun showLoading() {
        binding.iconView.setGone()
        binding.backgroundView.setGone()
        binding.tooltipView.setGone()
        binding.titleView.setGone()
        // INVISIBLE keeps the subtitle's space in the layout while the other children are removed
        // from it.
        binding.subtitleView.visibility = View.INVISIBLE
        binding.loadingList.setVisible()
        // Passing true also starts the shimmer animation.
        binding.loadingList.showShimmer(true)
    }

    val text
        get() = binding.subtitleView.text.toString()

    fun setChecked(checked: Boolean) {
        // Sets the activated state on the right-side view, which a drawable with an activated
        // state can show as checked.
        binding.backgroundView.isActivated = checked
    }

    fun setError(error: String?) {
        // A non-null message sets the tooltip text and shows it. Null only hides the tooltip and
        // leaves its text in place.
        error?.let { errorText ->
            binding.tooltipView.text = errorText
            binding.tooltipView.setVisible()
        } ?: run { binding.tooltipView.setGone() }
    }

    fun setIconDrawable(drawableRes: Int) {
        binding.iconView.setImageResource(drawableRes)
    }

    fun setShowDivider(showDivider: Boolean) {
        with(binding.separatorView) {
            visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setText(@StringRes res: Int) {
        binding.subtitleView.setText(res)
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
        binding.titleView.setVisible()
    }

    fun showContent() {
        // Visibility is derived from content. For example, with a title set, no left drawable, no
        // right background and an empty tooltip, only the title and subtitle are shown.
        binding.iconView.visibility = if (binding.iconView.drawable == null) View.GONE else View.VISIBLE
        binding.backgroundView.visibility = if (binding.backgroundView.background == null) View.GONE else View.VISIBLE
        binding.tooltipView.visibility = if (!binding.tooltipView.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.titleView.visibility = if (binding.titleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleView.setVisible()
        binding.loadingList.setGone()
        binding.loadingList.hideShimmer()
    }

    fun setIconDrawable(drawable: Drawable?) {
        binding.iconView.setImageDrawable(drawable)
    }

    fun setText(text: String?) {
        binding.subtitleView.text = text
    }
}
