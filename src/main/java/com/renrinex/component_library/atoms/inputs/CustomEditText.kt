/*
 * Edit text that is its own key listener: pressing Enter calls hideKeyboard on the field and
 * consumes the key, while any other key returns false and gets default handling.
 */
package com.renrinex.component_library.atoms.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.hideKeyboard

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnKeyListener {

    init {
        setOnKeyListener(this)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The key action is not checked, so both the down and the up event of Enter land here.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
            this.hideKeyboard()
            return true
        }
        return false
    }
}
