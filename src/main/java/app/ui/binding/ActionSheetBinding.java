/*
 * Holds typed references to the views of an action sheet layout so callers can reach them without
 * their own id lookups. inflate builds the layout from ResourceIds.actionSheet and hands the new
 * root to bind. bind finds eight required children by id and passes them to the private
 * constructor. Callers can also call bind directly on a view inflated elsewhere. The binding keeps
 * no state besides these final view references, fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import app.resources3.ResourceIds;

public final class ActionSheetBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind and exposed through getRoot instead of a
     * public field.
     */
    private final LinearLayout root;

    public final ImageButton button;

    public final View practitionerDivider;

    public final TextView actionView;

    public final TextView bodyView;

    public final TextView priceView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final Button contactPractitionerBtn;

    /**
     * Only bind creates instances, and it checks every child for null first, so no field of a
     * built binding is null.
     */
    private ActionSheetBinding(LinearLayout root, ImageButton button, TextView titleView,
                               TextView subtitleView, TextView bodyView, TextView priceView, TextView actionView,
                               View practitionerDivider, Button contactPractitionerBtn) {
        this.root = root;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.priceView = priceView;
        this.actionView = actionView;
        this.practitionerDivider = practitionerDivider;
        this.contactPractitionerBtn = contactPractitionerBtn;
    }

    @Override
    public LinearLayout getRoot() {return root;
    }

    /**
     * Lookups run in a fixed order, from the image button to the contact button. id is overwritten
     * before each lookup and not after a failure, so when several views are missing only the first
     * in this order is named. For example, if both the subtitle and the price view are absent, the
     * block is left at the subtitle lookup and only its resource name appears in the message. A
     * root that is not a LinearLayout passes every lookup and then throws ClassCastException at
     * the cast.
     */
    public static ActionSheetBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.actionSheetButton;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetBody;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetPrice;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetAction;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.actionSheetDivider;
            View practitionerDivider = ViewBindings.findChildViewById(rootView, id);
            if (practitionerDivider == null) {
                break missingId;
            }

            // This is the same ViewIds2 class as the fully qualified references above, reached
            // through the import.
            id = ViewIds2.contactPractitionerBtn;
            Button contactPractitionerBtn = ViewBindings.findChildViewById(rootView, id);
            if (contactPractitionerBtn == null) {
                break missingId;
            }

            return new ActionSheetBinding((LinearLayout) rootView, button, titleView, subtitleView,
                    bodyView, priceView, actionView, practitionerDivider, contactPractitionerBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout params.
     * addView follows only when attachToParent is true, and parent must then be non-null. bind
     * runs after that, so a missing id still throws after the view has been added.
     */
    public static ActionSheetBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.actionSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
