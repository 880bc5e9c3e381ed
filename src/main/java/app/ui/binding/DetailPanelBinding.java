/*
 * Holds typed references to the thirteen child views of the detail panel layout, plus its
 * ConstraintLayout root. inflateView inflates ResourceIds.detailPanelLayout, attaches it to the
 * parent if asked, and hands the new root to bindView. bindView looks up each child by its
 * ViewIds2 id in a fixed order and builds the binding only when every lookup succeeds. All fields
 * are final and set once in the private constructor, so a returned binding never holds a null
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class DetailPanelBinding
        implements ViewBinding {
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Button primaryButton;
    public final TextView summaryText;
    public final ImageButton menuButton;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    /**
     * The root view passed to bindView; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bindView, which passes every argument non-null and in
     * the same order as the field declarations.
     */
    private DetailPanelBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ImageView imageView2, Button button, TextView textView2, ImageButton imageButton, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, Button button2, Button button3) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.primaryButton = button;
        this.summaryText = textView2;
        this.menuButton = imageButton;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.labelFive = textView7;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
    }

    /**
     * The view must be the inflated layout root, because the lookups search only its descendants
     * and the final cast needs a ConstraintLayout. Each step writes id before it searches, so when
     * a lookup returns null the nested ifs fall through with id still naming that view. Example:
     * if titleText and leftIcon are found but rightIcon is not, id equals ViewIds2.detailRightIcon
     * and the exception message ends with that resource's name.
     */
    public static DetailPanelBinding bindView(View view) {
        int id = ViewIds2.detailTitleText;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.detailLeftIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds2.detailRightIcon;
                ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = ViewIds2.detailPrimaryButton;
                    Button button = ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = ViewIds2.detailSummaryText;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = ViewIds2.detailMenuButton;
                            ImageButton imageButton = ViewBindings.findChildViewById(view, id);
                            if (imageButton != null) {
                                id = ViewIds2.detailLabelOne;
                                TextView textView3 = ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = ViewIds2.detailLabelTwo;
                                    TextView textView4 = ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = ViewIds2.detailLabelThree;
                                        TextView textView5 = ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            id = ViewIds2.detailLabelFour;
                                            TextView textView6 = ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = ViewIds2.detailLabelFive;
                                                TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = ViewIds2.detailSecondaryButton;
                                                    Button button2 = ViewBindings.findChildViewById(view, id);
                                                    if (button2 != null) {
                                                        id = ViewIds2.detailTertiaryButton;
                                                        Button button3 = ViewBindings.findChildViewById(view, id);
                                                        if (button3 != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed, so a root that is not a ConstraintLayout
                                                            // fails here with ClassCastException, not with the
                                                            // missing-view message.
                                                            return new DetailPanelBinding((ConstraintLayout) view, textView, imageView, imageView2, button, textView2, imageButton, textView3, textView4, textView5, textView6, textView7, button2, button3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false, so the view gets layout params from viewGroup without
     * being added. It then adds the view by hand only when attachToParent is true, and viewGroup
     * must be non-null in that case. The result comes from bindView, so a missing child still
     * throws from this method.
     */
    public static DetailPanelBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.detailPanelLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DetailPanelBinding.bindView(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object that bindView received, typed as ConstraintLayout.
        return this.rootView;
    }
}
