/*
 * Shows a title with a confirm button: the constructor inflates the title-and-button layout into
 * this frame, reads an optional label string resource from the styled attributes, and then exposes
 * the label as plain text or as a resource, plus a click action for the button.
 */
package com.renrinex.component_library.molecules.bars

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.binding.TitleButtonBinding
import app.resources.AttributeIds

class BasketServiceHeader @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    private val binding = TitleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        val typedArray: TypedArray = context.obtainStyledAttributes(attributes,
            AttributeIds.BasketServiceHeader)
        val labelRes = typedArray.getResourceId(
            AttributeIds.basketServiceHeaderLabel,
            -1)
        // The -1 default marks an absent attribute, so the label is set only when the XML supplies
        // one; the typed array is recycled after this last read.
        if (labelRes != -1) setLabel(labelRes)
        typedArray.recycle()
    }

    var label: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    fun setLabel(@StringRes labelRes: Int) {
        binding.titleText.setText(labelRes)
    }

    fun setRemoveAction(action: () -> Unit) {
        binding.confirmButton.setOnClickListener { action() }
    }
}
