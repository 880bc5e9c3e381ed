/*
 * Builds a small tooltip from an inflated text view and notch image, set up from XML attributes.
 * The init block reads the text, then the direction, then the background colour from one
 * styled-attribute array, and then recycles it. With no attributes, the view keeps its inflated
 * defaults. The direction picks the notch drawable and rewires the ConstraintLayout constraints so
 * that the notch sits above the text (UP) or below it (DOWN). The background colour tints both the
 * notch and the text background drawable.
 */
package com.renrinex.component_library.molecules.tooltips

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renrinex.component_library.R
import com.renrinex.component_library.databinding.TooltipBinding

class TooltipsSmallTopCenteredItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the tooltip layout into this view. The later casts to ConstraintLayout LayoutParams
     * expect the notch and text to be children of this layout.
     */
    private val binding = TooltipBinding.inflate(LayoutInflater.from(context), this)

    init {
        attrs?.let {
            val attributes =
                context.obtainStyledAttributes(it, R.styleable.TooltipsSmallTopCenteredItem)
            setUpTextAttribute(attributes)
            setUpToolTipDirectionAttribute(attributes)
            setUpBackgroundAttribute(attributes)
            // Must run after all three setup reads, since the array is handed back and cannot be
            // read afterwards.
            attributes.recycle()
        }
    }

    enum class ToolTipDirection(private val code: Int) {
        UP(0),
        DOWN(1);

        fun getCode(): Int = code

        companion object {
            fun fromCode(code: Int): ToolTipDirection {
                // Unknown codes fall back to UP; for example, a value of 5 gives UP rather than an
                // error.
                return values().firstOrNull { it.getCode() == code } ?: UP
            }
        }
    }

    fun getText() = binding.tooltipText.text.toString()

    private fun setUpBackgroundAttribute(attributes: TypedArray) {
        // Uses the burgundy colour resource when the attribute is not set.
        val backgroundColor =
            attributes.getColor(
                R.styleable.TooltipsSmallTopCenteredItem_tool_tip_background,
                ContextCompat.getColor(context, R.color.burgundy)
            )

        // Apply notch color
        binding.tooltipNotch.setColorFilter(backgroundColor)

        // Apply text background
        AppCompatResources.getDrawable(context, R.drawable.tool_tip_background)?.let {
            // The drawable is wrapped so that DrawableCompat can apply the tint before it becomes
            // the text background.
            val wrapDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapDrawable, backgroundColor)
            binding.tooltipText.background = wrapDrawable
        }
    }

    private fun setUpToolTipDirectionAttribute(attributes: TypedArray) {
        // A missing attribute gives UP's code 0, and any other unmatched integer also resolves to
        // UP through fromCode.
        val direction = ToolTipDirection.fromCode(
            attributes.getInt(
                R.styleable.TooltipsSmallTopCenteredItem_arrow_direction,
                ToolTipDirection.UP.getCode()
            )
        )

        setToolTipDirection(direction)
    }

    private fun setToolTipDirection(direction: ToolTipDirection) {
        when (direction) {
            ToolTipDirection.UP -> applyUpNotch()
            ToolTipDirection.DOWN -> applyDownNotch()
        }
    }

    private fun setUpTextAttribute(attributes: TypedArray) {
        // Text is set only when the attribute has a value; otherwise the inflated text stays as it
        // is.
        attributes.getString(R.styleable.TooltipsSmallTopCenteredItem_android_text)?.let {
            setText(it)
        }
    }

    fun setText(text: String) {
        binding.tooltipText.text = text
    }

    private fun applyUpNotch() {
        binding.tooltipNotch.setImageResource(R.drawable.ic_tool_tip_notch_up)
        applyUpLayout()
    }

    private fun applyUpLayout() {
        // Adjust notch top constraints
        val notchLayoutParams = binding.tooltipNotch.layoutParams as LayoutParams
        // Zero is ConstraintLayout's parent id, so the notch is pinned to the parent's top.
        // Matching start and end to the text centres the notch over it.
        notchLayoutParams.topToTop = 0
        notchLayoutParams.bottomToTop = LayoutParams.UNSET
        notchLayoutParams.startToStart = binding.tooltipText.id
        notchLayoutParams.endToEnd = binding.tooltipText.id
        binding.tooltipNotch.layoutParams = notchLayoutParams
        binding.tooltipNotch.requestLayout()

        // Adjust text constraints
        val textLayoutParams = binding.tooltipText.layoutParams as LayoutParams
        // The text hangs below the notch. Its parent-top link is cleared because the DOWN layout
        // sets that link.
        textLayoutParams.topToBottom = binding.tooltipNotch.id
        textLayoutParams.startToStart = 0
        textLayoutParams.topToTop = LayoutParams.UNSET
        binding.tooltipText.layoutParams = textLayoutParams
        binding.tooltipText.requestLayout()
    }

    private fun applyDownNotch() {
        binding.tooltipNotch.setImageResource(R.drawable.ic_tool_tip_notch_down)
        applyDownLayout()
    }

    private fun applyDownLayout() {
        // Adjust notch bottom constraints
        val notchLayoutParams = binding.tooltipNotch.layoutParams as LayoutParams
        // The notch is placed under the text and centred by matching its start and end to the
        // text's.
        notchLayoutParams.topToBottom = binding.tooltipText.id
        notchLayoutParams.startToStart = binding.tooltipText.id
        notchLayoutParams.endToEnd = binding.tooltipText.id
        notchLayoutParams.bottomToBottom = LayoutParams.UNSET
        binding.tooltipNotch.layoutParams = notchLayoutParams
        binding.tooltipNotch.requestLayout()

        // Adjust text constraints
        val textLayoutParams = binding.tooltipText.layoutParams as LayoutParams
        // The text is pinned to the parent's top and start (zero is the parent id). Its link below
        // the notch, set by the UP layout, is cleared.
        textLayoutParams.topToTop = 0
        textLayoutParams.startToStart = 0
        textLayoutParams.topToBottom = LayoutParams.UNSET
        binding.tooltipText.layoutParams = textLayoutParams
        binding.tooltipText.requestLayout()
    }
}
