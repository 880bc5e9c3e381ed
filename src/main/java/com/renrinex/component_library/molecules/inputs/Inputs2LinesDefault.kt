/*
 * Labelled text input built from an inflated two-text layout plus a CustomEditText found among
 * this layout's own children. Construction reads styled attributes in a fixed order: input
 * behaviour, label, length limit and counter, initial text, hint, divider, focus target, end
 * drawable and outer padding. The TypedArray is recycled last. One text view holds the label and
 * the other shows a length counter that CounterWatcher keeps current. Public setters forward
 * straight to the edit text or the label.
 */
package com.renrinex.component_library.molecules.inputs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.renrinex.component_library.atoms.inputs.CustomEditText
import app.binding.TwoTextBinding
import app.extensions.setGone
import app.resources.AttributeIds
import app.resources.DimenResources
import app.resources.DrawableResources

class Inputs2LinesDefault @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {
    private val attributes = context.obtainStyledAttributes(attributeSet, AttributeIds.Inputs2LinesDefault)
    private val binding = TwoTextBinding.inflate(LayoutInflater.from(context), this)

    // The first CustomEditText among the direct children of this layout
    val editText: CustomEditText by lazy {
        // Resolved on first use, which happens inside init before any XML child views are added,
        // so the edit text must come from the inflated layout. The cast throws when no
        // CustomEditText child exists.
        children.firstOrNull { it is CustomEditText } as CustomEditText
    }

    init {
        setUpAttributes()
    }

    fun getLabel(): String = binding.secondaryText.text.toString()

    fun getText(): String = editText.text.toString()

    fun setError(error: String?) {
        editText.error = error
    }

    fun setHint(hintId: Int) = editText.setHint(hintId)

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setImeOption(imeOption: Int) {
        editText.imeOptions = imeOption
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setLabel(labelStringId: Int) {
        binding.secondaryText.setText(labelStringId)
    }

    fun setLabel(label: String?) {
        binding.secondaryText.text = label
    }

    fun setShowDivider(isDividerShown: Boolean) {
        if (isDividerShown) {
            editText.setBackgroundResource(DrawableResources.inputDivider)
        } else {
            editText.background = null
        }
        // Changing the background can reset the view's padding to the drawable's padding, so the
        // start padding is applied again after either branch.
        applyEditTextPadding()
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    private fun addCounterWatcher(maxLength: Int) {
        editText.addTextChangedListener(CounterWatcher(maxLength, this))
    }

    /**
     * Only the left padding is replaced, using the inputStartPadding dimension. Top, right and
     * bottom keep their current values.
     */
    private fun applyEditTextPadding() {
        editText.setPadding(
            resources.getDimensionPixelSize(DimenResources.inputStartPadding),
            editText.paddingTop,
            editText.paddingRight,
            editText.paddingBottom
        )
    }

    private fun setUpAttributes() {
        setUpImeOptionAttribute()
        setUpInputTypeAttribute()
        setUpLabelAttribute()
        // Runs before setUpTextAttribute, so the initial XML text already passes through the
        // length filter and updates the counter.
        setUpCounterAttribute()
        setUpTextAttribute()
        setUpHintAttribute()
        setUpDividerAttribute()
        setUpNextFocusAttribute()
        setUpDrawableAttribute()
        setUpPaddingAttribute()
        attributes.recycle()
    }

    private fun setUpCounterAttribute() {
        // -1 means no limit. With maxLength 20, a LengthFilter(20) is appended to the existing
        // filters, and the watcher is added only if showCounter is true. With maxLength 0 or
        // unset, the counter is hidden even when showCounter is true.
        val maxLength = attributes.getInteger(AttributeIds.Inputs2LinesDefault_maxLength, -1)
        val isCounterEnabled = attributes.getBoolean(AttributeIds.Inputs2LinesDefault_showCounter, false)

        binding.primaryText.isVisible = isCounterEnabled
        if (maxLength > 0) {
            editText.filters = editText.filters + InputFilter.LengthFilter(maxLength)
            if (isCounterEnabled) addCounterWatcher(maxLength)
        } else {
            binding.primaryText.setGone()
        }
    }

    private fun setUpDividerAttribute() {
        // The divider is shown unless the attribute turns it off.
        setShowDivider(attributes.getBoolean(AttributeIds.Inputs2LinesDefault_showDivider, true))
    }

    private fun setUpDrawableAttribute() {
        val resId = attributes.getResourceId(AttributeIds.Inputs2LinesDefault_drawableEnd, -1)

        if (resId != -1) {
            // Uses the absolute right slot and leaves the left, top and bottom drawables empty.
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        }
    }

    private fun setUpHintAttribute() {
        setHint(attributes.getString(AttributeIds.Inputs2LinesDefault_hint))
    }

    private fun setUpImeOptionAttribute() {
        setImeOption(attributes.getInt(AttributeIds.Inputs2LinesDefault_imeOptions, EditorInfo.IME_ACTION_UNSPECIFIED))
    }

    private fun setUpInputTypeAttribute() {
        setInputType(attributes.getInt(AttributeIds.Inputs2LinesDefault_inputType, InputType.TYPE_CLASS_TEXT))
    }

    private fun setUpLabelAttribute() {
        setLabel(attributes.getString(AttributeIds.Inputs2LinesDefault_label))
    }

    private fun setUpNextFocusAttribute() {
        val nextFocusId = attributes.getResourceId(AttributeIds.Inputs2LinesDefault_nextFocusDown, -1)

        if (nextFocusId != -1) {
            editText.nextFocusDownId = nextFocusId
        }
    }

    private fun setUpPaddingAttribute() {
        // Sets this layout's own left padding from layoutStartPadding. This is separate from the
        // edit text's padding, which setShowDivider applies.
        setPadding(
            resources.getDimensionPixelSize(DimenResources.layoutStartPadding),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    private fun setUpTextAttribute() {
        setText(attributes.getString(AttributeIds.Inputs2LinesDefault_text))
    }

    private class CounterWatcher(
        private val maxLength: Int,
        private val inputLayout: Inputs2LinesDefault
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Counts the whole current content, with a null Editable counting as 0. Five
            // characters with a limit of 20 give "5/20".
            val counter = s?.length ?: 0
            val text = "${counter}/$maxLength"
            inputLayout.binding.primaryText.text = text
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    }
}
