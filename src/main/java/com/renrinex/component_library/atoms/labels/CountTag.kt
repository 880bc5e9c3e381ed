/*
 * Count label whose starting value comes from the count XML attribute, defaulting to 0; setCount
 * caps the text so that values of 100 or more show the plus_hundred string.
 */
package com.renrinex.component_library.atoms.labels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renrinex.component_library.R
import app.binding.SingleTextBinding

class CountTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this)
    private val attributes = context.obtainStyledAttributes(attrs, R.styleable.CountTag)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyCountAttribute()
        // The TypedArray is recycled right after its single read, so the attributes must not be
        // used after init.
        attributes.recycle()
    }

    private fun applyCountAttribute() {
        val count = attributes.getInteger(R.styleable.CountTag_count, 0)
        setCount(count)
    }

    fun setCount(count: Int) {
        val text = when {
            // E.g. 99 shows "99" and 250 shows plus_hundred; negative values such as -3 also take
            // this branch and show as digits.
            count < 100 -> count.toString()
            else -> context.getString(R.string.plus_hundred)
        }
        binding.textView.text = text
    }
}
