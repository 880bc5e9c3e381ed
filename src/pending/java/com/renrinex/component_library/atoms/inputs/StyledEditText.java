/*
 * Edit text that applies the StyledEditText style through a themed context and listens to its own
 * keys, hiding the soft keyboard and consuming the event when Enter is pressed.
 */
package com.renrinex.component_library.atoms.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;

import com.renrinex.component_library.R2;
import com.renrinex.component_library.utils.ViewUtilsKt;

public final class StyledEditText extends AppCompatEditText implements View.OnKeyListener {
   public StyledEditText(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   /**
    * Returns true only for Enter, so other keys still reach the default handling; the key action
    * is not checked, so both the press and the release of Enter hide the keyboard.
    */
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      boolean handled = false;
      boolean isEnter;
      // 66 is the Enter key code
      if(keyCode == 66) {
         ViewUtilsKt.hideKeyboard(this);
         isEnter = true;
      } else {
         isEnter = false;
      }

      if(isEnter) {
         handled = true;
      }

      return handled;
   }

   public StyledEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
      // Wrapping the context lays the StyledEditText style over the caller's theme before the view
      // reads its attributes.
      super((Context)(new ContextThemeWrapper(context, R2.style.StyledEditText)), attributeSet, defStyleAttr);
      this.setOnKeyListener((OnKeyListener)this);
   }
}
