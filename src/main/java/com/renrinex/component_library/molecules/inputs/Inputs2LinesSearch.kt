/*
 * Search input built from an inflated icon row layout with a label, a CustomEditText, a clear icon
 * button and a divider. init first applies the styled attributes, then wires the clear button,
 * then adds a text watcher and a focus listener. The clear button shows only while there is text,
 * and the divider is enabled only while the field has focus.
 */
package com.renrinex.component_library.molecules.inputs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.renrinex.component_library.atoms.inputs.CustomEditText
import app.binding.IconRowBinding
import app.resources.AttributeIds
import app.resources.ColorResources

class Inputs2LinesSearch @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributes, defStyle) {

    private val binding = IconRowBinding.inflate(LayoutInflater.from(context), this, true)

    // The first CustomEditText among the direct children of the root layout
    val editText: CustomEditText by lazy {
        // The cast throws when the root has no CustomEditText child. First access happens in
        // setUpAttributes.
        binding.root.children.firstOrNull { it is CustomEditText } as CustomEditText
    }

    init {
        setUpAttributes()
        setUpClearButton()
        setUpTextWatcher()
    }

    val text: String
        get() = editText.text.toString()

    private fun setUpAttributes() {
        val typedArray = context.obtainStyledAttributes(attributes, AttributeIds.Inputs2LinesSearch)
        val imeOptions = typedArray.getInt(AttributeIds.Inputs2LinesSearch_imeOptions, EditorInfo.IME_ACTION_UNSPECIFIED)
        editText.imeOptions = imeOptions
        val inputType = typedArray.getInt(AttributeIds.Inputs2LinesSearch_inputType, InputType.TYPE_CLASS_TEXT)
        editText.inputType = inputType
        // Label and hint are read as resource references. A literal string in XML gives -1 here
        // and is ignored, so the layout's own text stays.
        val labelResId = typedArray.getResourceId(AttributeIds.Inputs2LinesSearch_label, -1)
        if (labelResId != -1) {
            binding.labelView.setText(labelResId)
        }
        val hintResId = typedArray.getResourceId(AttributeIds.Inputs2LinesSearch_hint, -1)
        if (hintResId != -1) {
            editText.setHint(hintResId)
        }
        binding.dividerView.backgroundTintList =
            ContextCompat.getColorStateList(context, ColorResources.dividerTint)
        // Starts disabled. The focus listener in setUpTextWatcher enables it while the field is
        // focused.
        binding.dividerView.isEnabled = false
        typedArray.recycle()
    }

    private fun setUpClearButton() {
        binding.iconButton.setOnClickListener {
            // Emptying the text fires the watcher, which hides this button, and clearing focus
            // disables the divider.
            editText.setText("")
            editText.clearFocus()
        }
    }

    private fun setUpTextWatcher() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Until the first text change, the button keeps the visibility set by the inflated
                // layout.
                binding.iconButton.isVisible = sequence?.isEmpty() != true
            }

        })
        editText.setOnFocusChangeListener { _, hasFocus ->
            binding.dividerView.isEnabled = hasFocus
        }
    }
}
