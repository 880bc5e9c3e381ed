package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import app.resources3.ViewIds2;

/**
 * Binding whose root is a NestedScrollView over the payment views, including a RecyclerView and a
 * PaymentMethodPickerView. There is no inflate helper, so bind must receive an already inflated
 * root.
 */
public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final PaymentMethodPickerView paymentMethodPicker;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footerText;

    /**
     * Positional parameters with generic names. button, button2 and button3 go to the primary,
     * secondary and tertiary buttons, and textView2 and textView3 go to the primary and secondary
     * labels. bind must keep this order, since same-typed swaps still compile.
     */
    private PaymentMethodsBinding(@NonNull NestedScrollView rootView, @NonNull View view, @NonNull TextView textView,
            @NonNull Button button, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button button2,
            @NonNull Button button3, @NonNull PaymentMethodPickerView paymentMethodPickerView,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.divider = view;
        this.headerText = textView;
        this.primaryButton = button;
        this.primaryLabel = textView2;
        this.secondaryLabel = textView3;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
        this.paymentMethodPicker = paymentMethodPickerView;
        this.recyclerView = recyclerView;
        this.footerText = textView4;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw, and id already holds the missing view's id at that
        // point.
        missingId: {
            id = ViewIds2.paymentDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds2.paymentHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds2.paymentPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds2.paymentPrimaryLabel;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = ViewIds2.paymentSecondaryLabel;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = ViewIds2.paymentSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds2.paymentTertiaryButton;
            Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ViewIds2.paymentMethodPicker;
            PaymentMethodPickerView paymentMethodPicker = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodPicker == null) {
                break missingId;
            }

            id = ViewIds2.paymentRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds2.paymentFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless it is a NestedScrollView.
            return new PaymentMethodsBinding((NestedScrollView) rootView, divider, headerText, primaryButton,
                    primaryLabel, secondaryLabel, secondaryButton, tertiaryButton, paymentMethodPicker, recyclerView,
                    footerText);
        }
        // Names only the first missing view in lookup order. Later ids are not checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
