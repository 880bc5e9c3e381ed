/*
 * Shows a tag count on a top bar button and can animate a suffix word in and out one character at
 * a time. It wraps one inflated action button and forwards tint, colour, icon and selection calls
 * to it. setTagCount stores the count text that a collapse restores when it finishes. setSuffix
 * must run before expand or collapse, since both animate over the current suffix length. Width is
 * a fixed dimension when the count is zero and wrap-content otherwise.
 */
package com.renrinex.component_library.atoms.buttons.topbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.SingleButtonBinding
import app.resources.ColorResources
import app.resources.DimenResources
import app.resources.ThemeResources

class TopBarExpandableSmallButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        SingleButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Written by setTagCount and put back by updateShrinkingText when a collapse reaches zero.
     */
    private var countText = ""

    private var suffix = ""

    /**
     * Driven by collapse from suffix.length down to 0: for suffix "Tags" the text goes "Tags",
     * "Tag", "Ta", "T", then the count text.
     */
    private fun updateShrinkingText(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        binding.actionButton.text = suffix.subSequence(0, value).toString()

        // Once the suffix is fully hidden, the count is shown again.
        if (value == 0)
            binding.actionButton.text = countText
    }

    private fun updateExpandingText(animator: ValueAnimator) {
        // Driven by expand from 0 up to suffix.length, showing a growing prefix of the suffix; the
        // count text stays hidden until a later collapse.
        val value = animator.animatedValue as Int
        binding.actionButton.text = suffix.subSequence(0, value).toString()
    }

    private fun setWrapContentWidth() {
        val params = binding.actionButton.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.actionButton.layoutParams = params
    }

    private fun setFixedWidth() {
        val params = binding.actionButton.layoutParams
        params.width = context.resources.getDimension(DimenResources.buttonWidth).toInt()
        binding.actionButton.layoutParams = params
    }

    fun collapse(onEnd: (animator: Animator) -> Unit = {}) {
        // The callback receives this animator when it ends; onEnd defaults to doing nothing.
        val animator = ValueAnimator.ofInt(suffix.length, 0).apply {
            duration = 400
            addUpdateListener { updateShrinkingText(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
        animator.start()
    }

    fun expand(onEnd: (animator: ValueAnimator) -> Unit) {
        // Unlike collapse, the end callback must be passed, and it receives the animator typed as
        // ValueAnimator.
        val animator = ValueAnimator.ofInt(0, suffix.length).apply {
            duration = 400
            addUpdateListener { updateExpandingText(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onEnd(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
        animator.start()
    }

    init {
        // Starts at the zero-count width with the default icon tint; binding is declared above, so
        // the inner button already exists here.
        setFixedWidth()
        setIconTint()
    }

    fun clearIconTint() {
        binding.actionButton.iconTint = null
    }

    fun setBgColor(colorState: Int) {
        binding.actionButton.backgroundTintList =
            ContextCompat.getColorStateList(context, colorState)
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.actionButton.icon = ContextCompat.getDrawable(context, icon)
    }

    fun setIconTint(@ColorRes color: Int = ColorResources.defaultIconTint) {
        binding.actionButton.iconTint = ContextCompat.getColorStateList(context, color)
    }

    /**
     * Does not call super, so this layout's own selected state is left unchanged; only the inner
     * button shows it.
     */
    override fun setSelected(selected: Boolean) {
        binding.actionButton.isSelected = selected
    }

    fun setTagCount(count: Int) {
        // 0 gives a fixed width and no text; below 100 the number at wrap-content width; 100 and
        // up a resource string instead of digits.
        countText = when {
            count == 0 -> {
                setFixedWidth()
                ""
            }
            count < 100 -> {
                setWrapContentWidth()
                count.toString()
            }
            else -> {
                setWrapContentWidth()
                context.getString(ThemeResources.countOverHundred)
            }
        }

        binding.actionButton.text = countText
        // Any positive count marks the button selected; zero clears it.
        isSelected = count > 0
    }

    fun setTextColor(color: Int) {
        binding.actionButton.setTextColor(ContextCompat.getColorStateList(context, color))
    }

    fun setSuffix(suffix: String) {
        // Takes effect only on the next expand or collapse; text already shown is not changed.
        this.suffix = suffix
    }

}
