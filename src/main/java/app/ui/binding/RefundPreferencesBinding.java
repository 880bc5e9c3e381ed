/*
 * Inflates or binds a refund-preferences screen under a LinearLayout root. inflate builds the tree
 * from ResourceIds.layoutRefundPreferences, optionally adds it to a parent, and passes it to bind.
 * bind looks up seventeen child views by ID in a fixed order, including a CustomEditText, a
 * RefundPreferencesView, three plain divider Views and several nested layouts. Found views go to a
 * private constructor that stores them in final public fields; the first absent view aborts with
 * an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.base.ui.views.CustomEditText;
import com.mivobex.ui.views.RefundPreferencesView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RefundPreferencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in a different order from both the constructor parameters and the
     * lookups in bind, so match a field to its view by the assignment in the constructor and the
     * ID in bind.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CustomEditText inputField;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final RefundPreferencesView refundView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button contactSupportButton;

    /**
     * Parameter order follows the lookup order in bind. Four TextView, four LinearLayout, three
     * View and two Button parameters share types, so a swapped pair compiles and binds a field to
     * the wrong view.
     */
    private RefundPreferencesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull TextView titleText, @NonNull Button actionButton, @NonNull TextView subtitleText,
            @NonNull TextView infoText, @NonNull TextView hintText, @NonNull LinearLayout contentLayout,
            @NonNull View divider1, @NonNull LinearLayout footerLayout, @NonNull View divider2,
            @NonNull CustomEditText inputField, @NonNull RelativeLayout container,
            @NonNull LinearLayout sectionLayout, @NonNull View divider3, @NonNull RefundPreferencesView refundView,
            @NonNull LinearLayout buttonLayout, @NonNull Button contactSupportButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.divider1 = divider1;
        this.footerLayout = footerLayout;
        this.divider2 = divider2;
        this.inputField = inputField;
        this.container = container;
        this.sectionLayout = sectionLayout;
        this.divider3 = divider3;
        this.refundView = refundView;
        this.buttonLayout = buttonLayout;
        this.contactSupportButton = contactSupportButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefundPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false lets a non-null parent supply the root's layout params without
        // attaching it. Attaching by hand afterwards means bind always receives the inflated root,
        // since attaching here would return the parent instead.
        View root = inflater.inflate(ResourceIds.layoutRefundPreferences, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; addView appends the root
            // as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundPreferencesBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and reaches the throw, with id holding the ID
        // of the failed lookup. With the back and title views found but actionButton absent, the
        // message names ViewIds2.actionButton.
        missingId: {
            // backButton is found under ViewIds2.navigationButton, the same ID that
            // TabbedPagerBinding binds as menuButton, so one ID backs different field names across
            // layouts.
            id = ViewIds2.navigationButton;
            // findChildViewById searches beneath the root, not the root itself, and returns null
            // on no match; a match of another class throws ClassCastException at the assignment.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds2.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds2.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds2.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ViewIds2.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds2.layoutContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds2.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds2.layoutFooter;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds2.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds2.inputField;
            // inputField and refundView are custom view classes; the lookup treats them like any
            // View, and the type check happens only at this assignment.
            CustomEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds2.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds2.layoutSection;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = ViewIds2.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = ViewIds2.refundView;
            RefundPreferencesView refundView = ViewBindings.findChildViewById(rootView, id);
            if (refundView == null) {
                break missingId;
            }

            id = ViewIds2.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = ViewIds2.contactSupportButton;
            Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the LinearLayout cast throws
            // ClassCastException if the root is another kind of view.
            return new RefundPreferencesBinding((LinearLayout) rootView, backButton, titleText, actionButton,
                    subtitleText, infoText, hintText, contentLayout, divider1, footerLayout, divider2, inputField,
                    container, sectionLayout, divider3, refundView, buttonLayout, contactSupportButton);
        }
        // getResourceName yields the package:type/entry name for the message and throws
        // Resources.NotFoundException for an unknown ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
