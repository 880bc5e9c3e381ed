/*
 * Binds a list screen under a LinearLayout root: a title, a RecyclerView, a progress bar and a
 * menu button, plus a required NestedScrollView. inflate builds it from
 * ResourceIds.nestedListLayout and forwards it to bind, and bind can also take a root inflated
 * elsewhere. All five children must be present. Otherwise bind throws with the resource name of
 * the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class NestedListBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageButton menuButton;

    public final RecyclerView itemsList;

    public final ProgressBar loadingBar;

    public final TextView titleText;

    public final NestedScrollView scrollContainer;

    /**
     * Constructor parameters mirror the lookup order in bind, not the field order.
     */
    private NestedListBinding(LinearLayout root, TextView titleText, RecyclerView itemsList,
            ProgressBar loadingBar, ImageButton menuButton, NestedScrollView scrollContainer) {
        this.root = root;
        this.titleText = titleText;
        this.itemsList = itemsList;
        this.loadingBar = loadingBar;
        this.menuButton = menuButton;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static NestedListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with parent for layout params but left unattached. The addView below attaches
        // only on request and fails with NullPointerException when parent is null.
        View root = inflater.inflate(ResourceIds.nestedListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NestedListBinding bind(View rootView) {
        int id;
        missingId: {
            TextView titleText;
            // titleText, itemsList and loadingBar use the same ids as CheckoutBinding. Lookups
            // search only under the given rootView, so sharing ids across layouts causes no clash.
            id = ViewIds2.titleText;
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

            ImageButton menuButton;
            // menuButton is looked up under the backButton id. The field name and the id differ,
            // so search by id when tracing this view in the layout.
            id = ViewIds2.backButton;
            menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            NestedScrollView scrollContainer;
            id = ViewIds2.scrollContainer;
            scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            return new NestedListBinding((LinearLayout) rootView, titleText, itemsList, loadingBar, menuButton,
                    scrollContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
