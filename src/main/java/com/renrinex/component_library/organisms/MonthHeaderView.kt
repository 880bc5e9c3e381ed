/*
 * A header label for a month. Its text comes from the styleable attribute at construction or,
 * later, from setLabel, and whichever is applied last wins.
 */
package com.renrinex.component_library.organisms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LinearTextBinding
import app.resources.AttributeIds

class MonthHeaderView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributes, defStyle) {
    private val binding = LinearTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLabel(text: String) {
        binding.textView.text = text
    }

    init {
        applyStyleAttributes()
    }

    private fun applyStyleAttributes() {
        context.obtainStyledAttributes(attributes, AttributeIds.styleableMonthHeaderView).apply {
            // -1 means the attribute is absent, and the layout's own text is left unchanged.
            val resourceId = getResourceId(AttributeIds.monthHeaderViewText, -1)
            if (resourceId != -1) {
                binding.textView.setText(resourceId)
            }
            // Recycling comes after the read, so the TypedArray is released only once its value
            // has been used.
            recycle()
        }
    }
}
