/*
 * Gives every item left and bottom spacing, top spacing only when includeTop is set, and right
 * spacing only on the last item, so neighbours are separated by one spacing.
 */
package rating;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RatingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeTop;

    public RatingItemDecoration(int spacing, boolean includeTop) {
        this.spacing = spacing;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // E.g. with 3 items only position 2 gets right spacing; with no adapter none does.
        outRect.right = parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? spacing : 0;
        outRect.top = includeTop ? spacing : 0;
    }
}
