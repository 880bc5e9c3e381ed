/*
 * Holds typed references to a header view, a CustomEditText input and a TextView counter under a
 * RelativeLayout root. inflate builds the layout from ResourceIds.editTextFormLayout and hands the
 * new root to bind, which finds each child by ID and throws as soon as one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.renrinex.base.ui.views.CustomEditText;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomEditText input;

    @NonNull
    public final TextView counter;

    @NonNull
    public final View header;

    private EditTextFormBinding(@NonNull RelativeLayout rootView, @NonNull View header,
            @NonNull CustomEditText input, @NonNull TextView counter) {
        this.rootView = rootView;
        this.header = header;
        this.input = input;
        this.counter = counter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int root = ResourceIds.editTextFormLayout;
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view; it is added by hand only when attachToParent is true, so parent must be
        // non-null in that case.
        View root_ = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(root_);
        }
        return bind(root_);
    }

    @SuppressWarnings("ResourceType")
    @NonNull
    public static EditTextFormBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor and fall through to the
        // error path. id is assigned before each lookup, so after a break it still holds the ID
        // that was not found. Lookups run header, input, counter, and only the first gap is
        // reported: if input is absent, the message names ViewIds2.formInput and counter is never
        // searched.
        missingId: {
            id = ViewIds2.formHeader;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds2.formInput;
            CustomEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ViewIds2.formCounter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new EditTextFormBinding((RelativeLayout) rootView, header, input, counter);
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
