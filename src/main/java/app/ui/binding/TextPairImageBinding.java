/*
 * Binds a ConstraintLayout-rooted layout with four text views and an image. inflate loads
 * ResourceIds.textPairImageLayout, attaches it to the parent if asked, and passes the root to
 * bindView. bindView finds the five children in a fixed order and throws on the first one absent.
 * Two of the fields are filled from ids that are shared with other layouts: captionText and
 * footerText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TextPairImageBinding
        implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from ViewIds2.captionText, the fourth lookup.
     */
    public final TextView captionText;
    public final TextView labelText;
    public final ImageView iconView;
    /**
     * Filled from the view under ViewIds2.footerText, the fifth and last lookup, not from an id of
     * its own.
     */
    public final TextView statusText;
    public final TextView valueText;

    /**
     * Arguments arrive in lookup order: label, value, icon, caption, then status. The assignments
     * map them onto fields that are declared in a different order.
     */
    private TextPairImageBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.labelText = textView;
        this.valueText = textView2;
        this.iconView = imageView;
        this.captionText = textView3;
        this.statusText = textView4;
    }

    /**
     * id follows each lookup. For example, if pairLabelText, pairValueText and pairIcon resolve
     * but captionText does not, the message names the captionText resource. The root must be a
     * ConstraintLayout for the cast on success.
     */
    public static TextPairImageBinding bindView(View view) {
        int id = ViewIds2.pairLabelText;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.pairValueText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds2.pairIcon;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIds2.captionText;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ViewIds2.footerText;
                        TextView textView4 = ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            return new TextPairImageBinding((ConstraintLayout) view, textView, textView2, imageView, textView3, textView4);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached and adds the view to viewGroup only when attachToParent is true, so
     * viewGroup must then be non-null; it then binds the new root.
     */
    public static TextPairImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.textPairImageLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TextPairImageBinding.bindView(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
