package com.mivobex.ui.views.datetime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.ListItemBinding

/**
 * A selectable time slot view to allow a user to pick a time.
 */
class GridTimeSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout, so the binding
     * must not be added again.
     */
    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set the content text of the Slot view.
     */
    fun bindSlot(time: String, price: String?) {
        binding.subtitleView.text = time

        // A null price hides the price view. Views are reused, so the visible branch below must
        // show it again.
        if (price == null) {
            binding.titleView.setGone()
            return
        }

        binding.titleView.text = price
        binding.titleView.setVisible()
    }

    /**
     * Change the view state from enabled to disabled.
     */
    fun setIsAvailable(isEnabled: Boolean) {
        // Alpha multiplies down the view tree, so disabled text ends up at 0.5 × 0.5 = 0.25
        // opacity.
        this.isEnabled = isEnabled
        if (isEnabled) {
            alpha = 1.0f
            binding.subtitleView.alpha = 1.0f
            binding.titleView.alpha = 1.0f
            return
        }

        alpha = 0.5f
        binding.subtitleView.alpha = 0.5f
        binding.titleView.alpha = 0.5f
    }

    /**
     * Change the view state from activated/selected to non-activated.
     */
    fun setIsSelected(isSelected: Boolean) {
        this.isActivated = isSelected
        binding.subtitleView.isActivated = isSelected
        binding.titleView.isActivated = isSelected
        // The check mark appears only on the chosen slot.
        binding.icon.visibility = if (isSelected) VISIBLE else GONE
    }
}
