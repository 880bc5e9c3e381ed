/*
 * Phone number input that pairs a tappable country code view carrying a start flag drawable with a
 * CustomEditText for the number and a divider below them. Construction reads the label, divider
 * and IME/hint attributes and then recycles them. The label and hint replace the inflated layout's
 * values only when those attributes are present. The divider starts disabled, and a focus listener
 * enables it while the number field has focus, so its tint list can follow the enabled state.
 * getText joins the country code and the number into one string.
 */
package com.renrinex.component_library.molecules.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.renrinex.component_library.atoms.inputs.CustomEditText
import app.binding.TextDividerBinding
import app.resources.AttributeIds
import app.resources.ColorResources

class Inputs2LinesPhone @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val binding = TextDividerBinding.inflate(LayoutInflater.from(context), this, true)
    private val attributes = context.obtainStyledAttributes(attributeSet, AttributeIds.Inputs2LinesPhone)

    // The first CustomEditText among the direct children of the root layout
    val editText: CustomEditText by lazy {
        // Resolved lazily on first access, which happens during init. The cast throws if the root
        // has no CustomEditText child.
        binding.root.children.firstOrNull { it is CustomEditText } as CustomEditText
    }

    init {
        setUpAttributes()
    }

    fun setCountryCode(
        countryCode: String,
        @DrawableRes flagDrawableResId: Int
    ) {
        binding.titleView.text = countryCode
        // The flag goes in the start position with its intrinsic bounds, and 0 leaves the other
        // slots empty.
        binding.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            flagDrawableResId,
            0,
            0,
            0
        )
    }

    private fun setUpFocusListener() {
        // Replaces any focus listener already on the edit text. A listener set on editText later
        // replaces this divider behaviour.
        editText.setOnFocusChangeListener { _, hasFocus ->
            binding.dividerView.isEnabled = hasFocus
        }
    }

    private fun setUpAttributes() {
        setUpLabelAttribute()
        setUpDividerAndTint()
        setUpImeAndHintAttributes()
        attributes.recycle()
    }

    private fun setUpDividerAndTint() {
        binding.dividerView.backgroundTintList =
            ContextCompat.getColorStateList(context, ColorResources.dividerTint)
        binding.dividerView.isEnabled = false
        // Visibility is separate from the enabled state: a hidden divider is still toggled on
        // focus but stays invisible. The divider is shown by default.
        setShowDivider(attributes.getBoolean(AttributeIds.Inputs2LinesPhone_showDivider, true))
    }

    private fun setUpImeAndHintAttributes() {
        setImeOption(attributes.getInt(AttributeIds.Inputs2LinesPhone_imeOptions, EditorInfo.IME_ACTION_UNSPECIFIED))
        attributes.getString(AttributeIds.Inputs2LinesPhone_hint)?.let { setHint(it) }
        setUpFocusListener()
    }

    private fun setUpLabelAttribute() {
        attributes.getString(AttributeIds.Inputs2LinesPhone_label)?.let { label ->
            setLabel(label)
        }
    }

    fun getText(): String {
        val prefix = binding.titleView.text
        val postfix = editText.text?.toString() ?: ""
        // For country code "+1" and typed "5551234", this returns "+15551234". An empty field
        // yields just the code.
        return prefix.toString() + postfix
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setImeOption(imeOption: Int) {
        editText.imeOptions = imeOption
    }

    fun setLabel(label: String) {
        binding.valueView.text = label
    }

    fun setSelectCountryCodeListener(action: () -> Unit) {
        binding.titleView.setOnClickListener {
            action.invoke()
        }
    }

    fun setShowDivider(isDividerShown: Boolean) {
        binding.dividerView.isVisible = isDividerShown
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setTextChangedListener(action: (String) -> Unit) {
        // Each call adds another watcher, and earlier ones keep firing.
        editText.addTextChangedListener(TextChangeWatcher(action))
    }

    private class TextChangeWatcher(
        private val action: (String) -> Unit
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        /**
         * Reports the whole current text of the number field on each change, without the country
         * code. A null sequence becomes an empty string.
         */
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            val text = charSequence?.toString() ?: ""
            action.invoke(text)
        }
    }
}
