/*
 * Wraps a layout whose root is a single TextView, so binding needs no child lookups and only
 * exposes that view through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    private final TextView root;

    private LabelBinding(TextView rootView) {
        this.root = rootView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * A null root throws NullPointerException with message rootView, and a root that is not a
     * TextView throws ClassCastException.
     */
    public static LabelBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LabelBinding((TextView) rootView);
    }
}
