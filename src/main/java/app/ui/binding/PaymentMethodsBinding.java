/*
 * Binds a payment screen whose root is a NestedScrollView. bind finds eleven child views by ID in
 * a fixed order, among them three buttons, a PaymentMethodPickerView and a RecyclerView, and
 * stores them with the root in final public fields. The first lookup that returns null aborts with
 * an exception naming that view's resource, and the root is cast to NestedScrollView only once all
 * eleven are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import app.resources3.ViewIds2;

public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button joinButton;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView joinButtonSubtitle;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final PaymentMethodPickerView paymentMethodPicker;

    @NonNull
    public final RecyclerView perksList;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final ImageView termsCheckbox;

    /**
     * Parameter order matches the call in bind, not the field order. Four TextView and three
     * Button parameters share a type, so a swapped pair compiles and binds a field to the wrong
     * view.
     */
    private PaymentMethodsBinding(@NonNull NestedScrollView rootView, @NonNull View view, @NonNull TextView textView,
            @NonNull Button button, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button button2,
            @NonNull Button button3, @NonNull PaymentMethodPickerView paymentMethodPickerView,
            @NonNull RecyclerView perksList, @NonNull TextView textView4, @NonNull ImageView termsCheckbox) {
        this.rootView = rootView;
        this.divider = view;
        this.titleText = textView;
        this.joinButton = button;
        this.discountText = textView2;
        this.joinButtonSubtitle = textView3;
        this.cancelButton = button2;
        this.tertiaryButton = button3;
        this.paymentMethodPicker = paymentMethodPickerView;
        this.perksList = perksList;
        this.termsText = textView4;
        this.termsCheckbox = termsCheckbox;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block to the throw below, where id still holds the
        // ID of the view just looked up.
        missingId: {
            // Lookup order decides which ID is reported: with the divider and header present but
            // the primary button absent, id equals ViewIds2.paymentPrimaryButton when the break
            // happens.
            id = ViewIds2.paymentDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds2.paymentHeaderText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.paymentPrimaryButton;
            Button joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }

            // Field names and IDs differ here: discountText comes from paymentPrimaryLabel and
            // joinButtonSubtitle from paymentSecondaryLabel, so trace views to the layout by ID,
            // not by field name.
            id = ViewIds2.paymentPrimaryLabel;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = ViewIds2.paymentSecondaryLabel;
            TextView joinButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (joinButtonSubtitle == null) {
                break missingId;
            }

            id = ViewIds2.paymentSecondaryButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds2.paymentTertiaryButton;
            Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ViewIds2.paymentMethodPicker;
            // The custom picker is found like any other view; if the view with this ID is of
            // another class, the assignment throws ClassCastException instead of breaking.
            PaymentMethodPickerView paymentMethodPicker = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodPicker == null) {
                break missingId;
            }

            id = ViewIds2.paymentRecycler;
            RecyclerView perksList = ViewBindings.findChildViewById(rootView, id);
            if (perksList == null) {
                break missingId;
            }

            id = ViewIds2.paymentFooterText;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = ViewIds2.membershipTermsCheckbox;
            ImageView termsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (termsCheckbox == null) {
                break missingId;
            }

            return new PaymentMethodsBinding((NestedScrollView) rootView, divider, titleText, joinButton,
                    discountText, joinButtonSubtitle, cancelButton, tertiaryButton, paymentMethodPicker, perksList,
                    termsText, termsCheckbox);
        }
        // getResourceName gives the ID's package:type/entry name for the message, and throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
