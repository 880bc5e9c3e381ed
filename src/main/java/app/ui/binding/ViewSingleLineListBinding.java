/*
 * Wraps a layout whose root is itself a Lists1LineDefault view. inflate builds it from
 * ResourceIds.singleLineList and passes it to bind, which performs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renrinex.component_library.molecules.lists.Lists1LineDefault;

import app.resources3.ResourceIds;

public final class ViewSingleLineListBinding implements ViewBinding {
    private final Lists1LineDefault root;

    /**
     * Refers to the same object as root, since bind casts the one rootView for both.
     */
    public final Lists1LineDefault listItem;

    private ViewSingleLineListBinding(Lists1LineDefault rootView, Lists1LineDefault listItem) {
        this.root = rootView;
        this.listItem = listItem;
    }

    @Override
    public Lists1LineDefault getRoot() {
        return root;
    }

    /**
     * A null root throws NullPointerException with message rootView, and a root of another type
     * throws ClassCastException.
     */
    public static ViewSingleLineListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Lists1LineDefault listItem = (Lists1LineDefault) rootView;

        return new ViewSingleLineListBinding((Lists1LineDefault) rootView, listItem);
    }

    public static ViewSingleLineListBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.singleLineList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
