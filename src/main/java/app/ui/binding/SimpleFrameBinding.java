/*
 * Wraps a layout from ResourceIds.simpleFrame and exposes only its FrameLayout root. bind does no
 * child lookups; it only checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.resources3.ResourceIds;

/** Layout com um FrameLayout como root. */
public final class SimpleFrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    private SimpleFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SimpleFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.simpleFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root throws NullPointerException with the message rootView before the cast. A
     * non-null root of another class throws ClassCastException instead.
     */
    public static SimpleFrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleFrameBinding((FrameLayout) rootView);
    }
}
