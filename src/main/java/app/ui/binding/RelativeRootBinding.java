/*
 * Wraps a layout root as a RelativeLayout and binds no child views. bind rejects null with a
 * NullPointerException, and a root of any other type fails at the cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    private final RelativeLayout root;

    private RelativeRootBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RelativeRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException(
                "rootView");
        }
        return new RelativeRootBinding((RelativeLayout) rootView);
    }
}
