/*
 * Time slot cell that shows a time and an optional price. Availability and selection are set
 * separately and pushed onto the container and both texts as activated and selected states, and
 * selection also shows or hides the icon.
 */
package com.renrinex.component_library.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LinearImageTextBinding
import app.extensions.setGone
import app.extensions.setVisible

class TimeSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LinearImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSlotData(time: String, price: String?) {
        binding.secondaryText.text = time
        // Only null hides the price; an empty string keeps the text view visible with no text.
        if (price == null) {
            binding.primaryText.setGone()
        } else {
            binding.primaryText.text = price
            binding.primaryText.setVisible()
        }
    }

    fun setIsAvailable(isAvailable: Boolean) {
        this.isActivated = isAvailable
        binding.secondaryText.isActivated = isAvailable
        binding.primaryText.isActivated = isAvailable
    }

    fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        binding.secondaryText.isSelected = isSelected
        binding.primaryText.isSelected = isSelected
        // The icon's visibility follows selection alone, whatever the availability.
        binding.icon.visibility = if (isSelected) VISIBLE else GONE
    }

}
