/*
 * A one-line list row that uses the same attribute set and state handling as Lists1LineBold
 * through a different binding, without an error tip colour, and with an extra loadIcon that
 * fetches the left icon from a URL. Construction applies the attributes in a fixed order ending in
 * the loading or the content state, and then sets the list-item background. showLoading hides
 * every content child behind the shimmer. showContent brings each child back only if it holds a
 * drawable, a background or text.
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
import app.binding.ListLoadingTooltipBinding
import app.extensions.loadImageTransformed
import app.extensions.setGone
import app.extensions.setVisible
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import app.resources.AttributeIds
import app.resources.DrawableResources

class Lists1LineDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ListLoadingTooltipBinding.inflate(LayoutInflater.from(context), this)
    private val attributes = context.obtainStyledAttributes(attrs, AttributeIds.Lists1LineDefault)

    init {
        applyAttributes()
    }

    /**
     * Icons, texts and the cleared tooltip must be in place before applyLoadingState, because
     * showContent hides whatever is still empty then. Recycling comes last, after every step that
     * reads the attributes.
     */
    private fun applyAttributes() {
        applyIcon()
        applyText()
        applyTitle()
        applyDivider()
        applyIconRight()
        clearError()
        applyLoadingState()
        applyBackground()
        attributes.recycle()
    }

    private fun applyBackground() {
        background = ContextCompat.getDrawable(context, DrawableResources.listItemBackground)
    }

    private fun applyDivider() {
        setShowDivider(attributes.getBoolean(AttributeIds.Lists1LineDefault_showDivider, true))
    }

    /**
     * Leaves the tooltip empty so the initial showContent keeps it gone.
     */
    private fun clearError() {
        binding.tooltip.text = ""
    }

    private fun applyIcon() {
        // -1 marks an absent attribute, so only a real resource id sets the left icon.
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
                binding.headerView.background = ContextCompat.getDrawable(
                    context,
                    DrawableResources.checkboxBackground
                )
                binding.headerView.setVisible()
            }
            else -> {
                // Not checkable: the header view gets a background only when iconRight is given;
                // otherwise its background stays as inflated.
                val icon = attributes.getResourceId(AttributeIds.Lists1LineDefault_iconRight, -1)
                if (icon != -1) {
                    binding.headerView.background = ContextCompat.getDrawable(context, icon)
                    binding.headerView.setVisible()
                }
            }
        }
    }

    private fun applyText() {
        attributes.getString(AttributeIds.Lists1LineDefault_text)?.let { text -> setText(text) }
    }

    private fun applyTitle() {
        // setTitle returns Unit, so the let result is non-null. The fallback runs only when no
        // title attribute exists, and it clears the title and hides it.
        attributes.getString(AttributeIds.Lists1LineDefault_title)?.let { title -> setTitle(title) }
            ?: run {
                binding.titleText.text = null
                binding.titleText.setGone()
            }
    }

    fun showLoading() {
        binding.icon.setGone()
        binding.headerView.setGone()
        binding.tooltip.setGone()
        binding.titleText.setGone()
        // INVISIBLE keeps the subtitle's space in the layout while the shimmer shows.
        binding.subtitleText.visibility = View.INVISIBLE
        binding.loadingList.setVisible()
        // Passing true also starts the shimmer animation.
        binding.loadingList.showShimmer(true)
    }

    val text
        get() = binding.subtitleText.text.toString()

    fun setChecked(checked: Boolean) {
        // Activated state on the header view, which holds the checkbox or right-icon background; a
        // drawable with an activated state can reflect it.
        binding.headerView.isActivated = checked
    }

    fun setError(error: String?) {
        // Non-null sets the tooltip text and shows it. Null only hides the tooltip and leaves its
        // previous text in place.
        error?.let { e ->
            binding.tooltip.text = e
            binding.tooltip.setVisible()
        } ?: run { binding.tooltip.setGone() }
    }

    fun setIconDrawable(drawableRes: Int) {
        binding.icon.setImageResource(drawableRes)
    }

    fun setShowDivider(showDivider: Boolean) {
        with(binding.divider) {
            visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setText(@StringRes res: Int) {
        binding.subtitleText.setText(res)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
        binding.titleText.setVisible()
    }

    /**
     * Loads the left icon from imageUrl through loadImageTransformed, forwarding the
     * transformations with the spread operator. When the load completes, the resulting drawable is
     * set on the icon and the icon is made visible.
     */
    fun loadIcon(
        imageUrl: String?,
        vararg transformations: Transformation<Bitmap>
    ) = binding.icon.loadImageTransformed(
        imageUrl = imageUrl,
        transformations = *transformations,
        onLoadCompleted = {
            binding.icon.setImageDrawable(it)
            binding.icon.setVisible()
        }
    )

    fun setIconDrawable(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

    fun setText(text: String?) {
        binding.subtitleText.text = text
    }

    fun showContent() {
        // Each child's visibility follows its content. For example, a row with a left drawable, no
        // header background and an empty tooltip shows the icon, hides the header and the tooltip,
        // and shows the title only when it has text.
        binding.icon.visibility = if (binding.icon.drawable == null) View.GONE else View.VISIBLE
        binding.headerView.visibility = if (binding.headerView.background == null) View.GONE else View.VISIBLE
        binding.tooltip.visibility = if (!binding.tooltip.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (binding.titleText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.setVisible()
        binding.loadingList.setGone()
        binding.loadingList.hideShimmer()
    }
}
