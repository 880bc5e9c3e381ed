/*
 * Text field that hides the soft keyboard when Enter is pressed and swallows that key.
 */
package com.renrinex.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.log.ViewUtils;

public class CustomEditText extends AppCompatEditText implements View.OnKeyListener
{
    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            // Returning true consumes both the down and the up event for Enter, so the field never
            // gets that key's default handling; other keys fall through.
            ViewUtils.hideKeyboard(getContext(), CustomEditText.this);
            return true;
        }

        return false;
    }
}
