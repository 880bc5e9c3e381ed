/*
 * A form container that inflates a text row into itself. It sets that row's text from the
 * styleable attribute when one is given. formItemViews returns every child after the first, cast
 * to Inputs2LinesDefault, so any other child type there throws a ClassCastException when the list
 * is read.
 */
package com.renrinex.component_library.organisms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import app.binding.TextRowBinding
import com.renrinex.component_library.molecules.inputs.Inputs2LinesDefault
import app.resources.AttributeIds

class FormView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributes, defStyle) {
    private val binding = TextRowBinding.inflate(LayoutInflater.from(context), this, true)

    // Skips the first child; the remaining children are the form items.
    val formItemViews: List<Inputs2LinesDefault>
        get() = binding.root.children.asIterable().drop(1).map { it as Inputs2LinesDefault }

    init {
        applyStyleAttributes()
    }

    private fun applyStyleAttributes() {
        context.obtainStyledAttributes(attributes, AttributeIds.styleableFormView).apply {
            // -1 means the attribute was not set, in which case the text keeps whatever the layout
            // defines.
            val resourceId = getResourceId(AttributeIds.formViewText, -1)
            if (resourceId != -1) {
                binding.textView.setText(resourceId)
            }
            // The TypedArray is recycled only after its values are read. Reading it after recycle
            // is not allowed.
            recycle()
        }
    }
}
