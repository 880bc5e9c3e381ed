/*
 * Binds a shimmer layout and a RecyclerView. Unlike the detached inflate pattern used elsewhere,
 * inflate here merges the layout straight into a required parent and binds that parent. The
 * binding's root is therefore the caller's ViewGroup, not a newly inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources3.ResourceIds;

public final class ShimmerListBinding implements ViewBinding {
    /**
     * Typed as a plain View and stored without a cast, because inflate passes the parent itself as
     * the root.
     */
    private final View root;

    public final RecyclerView listView;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerListBinding(View root, ShimmerFrameLayout shimmerLayout, RecyclerView listView) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShimmerListBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.shimmerListShimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.shimmerListList;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ShimmerListBinding(rootView, shimmerLayout, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the layout to parent, and bind then searches parent for
     * both ids. A null parent is rejected up front with a NullPointerException whose message is
     * parent.
     */
    public static ShimmerListBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceIds.shimmerList, parent);
        return bind(parent);
    }
}
