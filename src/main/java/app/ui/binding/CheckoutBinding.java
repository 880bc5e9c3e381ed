/*
 * Holds typed references to the views of the checkout layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through inflate, which hands the new
 * root to bind, or passes an already inflated root straight to bind. bind looks up each child id
 * in a fixed order and builds the binding only when all sixteen children are found. The first
 * child not found aborts binding with an exception naming its resource. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.mivobex.ui.views.ecom.list.EcomProductsListView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

public final class CheckoutBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts the given root to LinearLayout, so a layout whose root is
     * another type fails at that cast with a ClassCastException and never reaches this field.
     */
    private final LinearLayout root;

    public final ImageButton backButton;

    public final EcomProductsListView productsList;

    public final RecyclerView extraList;

    public final LinearLayout footerLayout;

    public final TextView emptyText;

    public final TextView errorText;

    public final ImageButton closeButton;

    public final LinearLayout bottomBar;

    public final RecyclerView itemsList;

    public final ProgressBar loadingBar;

    public final PaymentMethodPickerView paymentPicker;

    public final TextView payLabel;

    public final RecyclerView relatedList;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView totalText;

    /**
     * Parameters follow the order in which bind looks the views up, not the order the fields are
     * declared. Six arguments are TextViews and three are RecyclerViews, so swapping two of the
     * same type still compiles but binds the wrong view. Keep this list and the call in bind in
     * step.
     */
    private CheckoutBinding(LinearLayout root, TextView titleText, RecyclerView itemsList, ProgressBar loadingBar,
            ImageButton backButton, EcomProductsListView productsList, ImageButton closeButton,
            LinearLayout footerLayout, TextView subtitleText, TextView totalText,
            PaymentMethodPickerView paymentPicker, TextView payLabel, LinearLayout bottomBar,
            RecyclerView extraList, RecyclerView relatedList, TextView emptyText, TextView errorText) {
        this.root = root;
        this.titleText = titleText;
        this.itemsList = itemsList;
        this.loadingBar = loadingBar;
        this.backButton = backButton;
        this.productsList = productsList;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.totalText = totalText;
        this.paymentPicker = paymentPicker;
        this.payLabel = payLabel;
        this.bottomBar = bottomBar;
        this.extraList = extraList;
        this.relatedList = relatedList;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that fit it, but attaching
        // is left false and done by hand below. With attachToParent true and a null parent, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(ResourceIds.checkoutLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a child is absent the exception is thrown while
        // the new root already sits in parent.
        return bind(root);
    }

    public static CheckoutBinding bind(View rootView) {
        // Holds the id being tried. When a lookup fails, the labelled block is left with this
        // still set, so the exception below names exactly the first view not found.
        int id;
        missingId: {
            TextView titleText;
            id = ViewIds2.titleText;
            // findChildViewById returns null when no view under rootView carries the id. Each
            // lookup here treats null as fatal, so no field of a built binding is null.
            titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            RecyclerView itemsList;
            id = ViewIds2.itemsList;
            itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            ProgressBar loadingBar;
            id = ViewIds2.loadingBar;
            loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            ImageButton backButton;
            id = ViewIds2.backButton;
            backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            EcomProductsListView productsList;
            id = ViewIds2.productsList;
            productsList = ViewBindings.findChildViewById(rootView, id);
            if (productsList == null) {
                break missingId;
            }

            ImageButton closeButton;
            id = ViewIds2.closeButton;
            closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            LinearLayout footerLayout;
            id = ViewIds2.footerLayout;
            footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            TextView subtitleText;
            id = ViewIds2.subtitleText;
            subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            TextView totalText;
            id = ViewIds2.totalText;
            totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            PaymentMethodPickerView paymentPicker;
            id = ViewIds2.paymentPicker;
            paymentPicker = ViewBindings.findChildViewById(rootView, id);
            if (paymentPicker == null) {
                break missingId;
            }

            TextView payLabel;
            id = ViewIds2.payLabel;
            payLabel = ViewBindings.findChildViewById(rootView, id);
            if (payLabel == null) {
                break missingId;
            }

            LinearLayout bottomBar;
            id = ViewIds2.bottomBar;
            bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            RecyclerView extraList;
            id = ViewIds2.extraList;
            extraList = ViewBindings.findChildViewById(rootView, id);
            if (extraList == null) {
                break missingId;
            }

            RecyclerView relatedList;
            id = ViewIds2.relatedList;
            relatedList = ViewBindings.findChildViewById(rootView, id);
            if (relatedList == null) {
                break missingId;
            }

            TextView emptyText;
            id = ViewIds2.emptyText;
            emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            TextView errorText;
            id = ViewIds2.errorText;
            errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed.
            return new CheckoutBinding((LinearLayout) rootView, titleText, itemsList, loadingBar, backButton,
                    productsList, closeButton, footerLayout, subtitleText, totalText, paymentPicker, payLabel,
                    bottomBar, extraList, relatedList, emptyText, errorText);
        }
        // Reached only by a break from the block above. For example, if titleText through
        // productsList are found but closeButton is not, id holds ViewIds2.closeButton and the
        // message ends with that id's full resource name as given by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
