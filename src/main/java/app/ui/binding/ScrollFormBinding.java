/*
 * Binds a scrolling form under a ScrollView root: name and email inputs, three switches, a save
 * button, status and hint texts, and several layout and spacer views. inflate builds the form from
 * a layout resource named through the R class directly rather than through ResourceIds, optionally
 * attaches it and hands the root to bind. bind looks up fifteen children in a fixed order. If any
 * is absent, it stops there and throws an exception naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ScrollFormBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the root to it. A root of any other type fails there
     * with ClassCastException.
     */
    private final ScrollView root;

    public final RelativeLayout advancedLayout;

    public final Button saveButton;

    public final EditText emailInput;

    public final EditText nameInput;

    public final Switch enableSwitch;

    public final RelativeLayout bottomLayout;

    public final TextView hintText;

    public final Switch notifySwitch;

    public final Switch privacySwitch;

    public final ConstraintLayout contentLayout;

    public final View headerView;

    public final View footerView;

    public final View spacerView;

    public final View dividerView;

    public final TextView statusText;

    /**
     * The sixteen parameters follow lookup order. Four plain Views, three Switches, two EditTexts,
     * two TextViews and two RelativeLayouts share types, so a reordering mistake here or at the
     * call in bind compiles but binds the wrong view.
     */
    private ScrollFormBinding(ScrollView root, View headerView, Switch notifySwitch, View dividerView,
            Switch privacySwitch, ConstraintLayout contentLayout, EditText nameInput, View footerView,
            TextView statusText, Switch enableSwitch, Button saveButton, EditText emailInput,
            RelativeLayout advancedLayout, View spacerView, TextView hintText, RelativeLayout bottomLayout) {
        this.root = root;
        this.headerView = headerView;
        this.notifySwitch = notifySwitch;
        this.dividerView = dividerView;
        this.privacySwitch = privacySwitch;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.footerView = footerView;
        this.statusText = statusText;
        this.enableSwitch = enableSwitch;
        this.saveButton = saveButton;
        this.emailInput = emailInput;
        this.advancedLayout = advancedLayout;
        this.spacerView = spacerView;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent supplies layout params, and the view is attached below only
        // when attachToParent is true.
        View root = inflater.inflate(com.mivobex.R.layout.fragment_appointment_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollFormBinding bind(View rootView) {
        // id holds the lookup being tried, so the message thrown at the end names the view that
        // was not found.
        int id;
        missingId: {
            View headerView;
            id = ViewIds2.headerView;
            // findChildViewById is generic, so the assignment casts the found view to the declared
            // type. A view of another type carrying this id throws ClassCastException rather than
            // producing null, while the plain View fields accept any type.
            headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            Switch notifySwitch;
            id = ViewIds2.notifySwitch;
            notifySwitch = ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch == null) {
                break missingId;
            }

            View dividerView;
            id = ViewIds2.dividerView;
            dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            Switch privacySwitch;
            id = ViewIds2.privacySwitch;
            privacySwitch = ViewBindings.findChildViewById(rootView, id);
            if (privacySwitch == null) {
                break missingId;
            }

            ConstraintLayout contentLayout;
            id = ViewIds2.contentLayout;
            contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            EditText nameInput;
            id = ViewIds2.nameInput;
            nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            View footerView;
            id = ViewIds2.footerView;
            footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            TextView statusText;
            id = ViewIds2.statusText;
            statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            Switch enableSwitch;
            // enableSwitch is looked up after statusText and before saveButton. The order only
            // decides which absent id is reported when several are absent.
            id = ViewIds2.enableSwitch;
            enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            Button saveButton;
            id = ViewIds2.saveButton;
            saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            EditText emailInput;
            id = ViewIds2.emailInput;
            emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            RelativeLayout advancedLayout;
            id = ViewIds2.advancedLayout;
            advancedLayout = ViewBindings.findChildViewById(rootView, id);
            if (advancedLayout == null) {
                break missingId;
            }

            View spacerView;
            id = ViewIds2.spacerView;
            spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            TextView hintText;
            id = ViewIds2.hintText;
            hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            RelativeLayout bottomLayout;
            id = ViewIds2.bottomLayout;
            bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found a view, so no field of the result is
            // null.
            return new ScrollFormBinding((ScrollView) rootView, headerView, notifySwitch, dividerView, privacySwitch,
                    contentLayout, nameInput, footerView, statusText, enableSwitch, saveButton, emailInput, advancedLayout,
                    spacerView, hintText, bottomLayout);
        }
        // Only a break from the labelled block reaches this line. For example, if headerView and
        // notifySwitch are found but dividerView is not, the message reports the resource name of
        // the dividerView id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
