/*
 * Adapts the inherited phone input for sign-up. It hides the header, places the counter next to
 * the input with a start margin and shrinks it, then resets the input's padding and clears its
 * hint.
 */
package com.mivobex.ui.views.phone

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.resources3.DimenIds

class SignUpPhoneInputView(context: Context, attrs: AttributeSet) :
    PhoneInputWithPrefix(context, attrs) {

    init {
        with(binding) {
            header.visibility = View.GONE

            val formLabelMargin = resources.getDimensionPixelSize(DimenIds.formLabelMargin)
            val params = counter.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(formLabelMargin, 0, 0, 0)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT

            counter.layoutParams = params
            counter.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            counter.textSize = 17f
            // Scaling draws the counter at 70% without changing its measured size, so the layout
            // still reserves room for the full 17sp text.
            counter.scaleX = 0.7f
            counter.scaleY = 0.7f

            val padding = resources.getDimensionPixelSize(DimenIds.formInputPaddingStart)
            input.setPadding(padding, 0, resources.getDimensionPixelOffset(DimenIds.formInputPaddingEnd), 0)
            input.hint = ""
        }
    }
}
