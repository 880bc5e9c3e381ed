/*
 * Gives typed access to an avatar layout's image and name views. inflate builds the layout from
 * ResourceIds.avatar and passes its root to bind. bind looks up both children, throws if either is
 * absent, and otherwise stores them with the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;

public final class AvatarBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView imageView;

    public final TextView nameView;

    private AvatarBinding(RelativeLayout root, ImageView imageView, TextView nameView) {
        this.root = root;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The image is looked up before the name, so if both are missing the message names only the
     * image id. A root that is not a RelativeLayout fails at the cast with ClassCastException.
     */
    public static AvatarBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.avatarImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.avatarName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            return new AvatarBinding((RelativeLayout) rootView, imageView, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent only supplies layout params during inflation. It must be non-null when attachToParent
     * is true, because addView is then called on it.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
