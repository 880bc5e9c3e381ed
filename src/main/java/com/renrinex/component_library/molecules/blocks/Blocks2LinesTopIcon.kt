/*
 * Custom block view that inflates an icon, title and subtitle layout into itself and fills it from
 * XML attributes. The styled attributes are held in a field and read once by the init block to set
 * the label, text and icon. They are recycled at the end of that step, so they must not be touched
 * after construction. Afterwards, callers change the content through the label and text properties
 * and setIconDrawable.
 */
package com.renrinex.component_library.molecules.blocks

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.ImageTitleSubtitleBinding
import app.resources.AttributeIds

class Blocks2LinesTopIcon @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val attributes = context.obtainStyledAttributes(attributeSet, AttributeIds.Blocks2LinesTopIcon)
    private val binding = ImageTitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads back the title's current text as a string, so it returns an empty string rather than
     * null even though the type is nullable.
     */
    var label: String?
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.setText(value)
        }

    var text: String?
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.setText(value)
        }

    fun setIconDrawable(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

    init {
        setUpAttributes()
    }

    private fun setUpAttributes() {
        setUpLabelAttribute()
        setUpTextAttribute()
        setUpIconAttribute()
        attributes.recycle()
    }

    private fun setUpIconAttribute() {
        // -1 marks a missing icon attribute. In that case, or when the drawable cannot be
        // resolved, the icon from the inflated layout stays as it is.
        val resId = attributes.getResourceId(AttributeIds.Blocks2LinesTopIcon_icon, -1)
        if (resId != -1) {
            ContextCompat.getDrawable(context, resId)?.let {
                setIconDrawable(it)
            }
        }
    }

    private fun setUpLabelAttribute() {
        this.label = attributes.getString(AttributeIds.Blocks2LinesTopIcon_label)
    }

    private fun setUpTextAttribute() {
        this.text = attributes.getString(AttributeIds.Blocks2LinesTopIcon_text)
    }
}
