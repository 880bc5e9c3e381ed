/*
 * A framed text input that inflates its field layout into itself and reads the label and the line
 * count from XML attributes once, during construction. After that, callers change the label, the
 * line count and the maximum length through setters, and read the typed text.
 */
package com.renrinex.component_library.molecules.inputs

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.InputFieldBinding
import app.resources.AttributeIds

class InputsOutlined @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read in init and recycled right after it, so these attributes are only usable during
     * construction.
     */
    private val attributes = context.obtainStyledAttributes(attrs, AttributeIds.InputsOutlined)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        applyLabel()
        applyLines()
        attributes.recycle()
    }

    private fun applyLines() {
        val lines = attributes.getInt(AttributeIds.InputsOutlined_lines, 1)
        setLines(lines)
    }

    private fun applyLabel() {
        attributes.getString(AttributeIds.InputsOutlined_label)?.let { label ->
            setLabel(label)
        }
    }

    /**
     * Returns an empty string rather than null when the field has no text.
     */
    val text: String
        get() = binding.inputEdit.text?.toString().orEmpty()

    fun setLabel(label: String) {
        binding.errorView.text = label
    }

    fun setLines(lines: Int) {
        binding.inputEdit.setLines(lines)
    }

    /**
     * Sets the counter's limit and replaces all existing input filters with one length filter, so
     * input beyond maxLength is cut off and any filter set earlier is dropped.
     */
    fun setMaxCharLength(maxLength:Int){
        binding.inputLayout.counterMaxLength = maxLength
        binding.inputEdit.filters = arrayOf( InputFilter.LengthFilter(maxLength));
    }

}
