/*
 * Adds spacing to grid items. Every item gets left and top spacing, only the last adapter item
 * also gets right spacing, and bottom spacing is added only when includeEdge is true. For example,
 * with spacing 8 and includeEdge false, a middle item gets 8 on the left, 8 on top and 0 on the
 * right and bottom.
 */
package app.portfolio;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;
  private final boolean includeEdge;

  public SpacingItemDecoration(int spacing, boolean includeEdge) {
    super();
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.bottom = includeEdge ? spacing : 0;
    outRect.left = spacing;
    // only the last item gets spacing on its right side
    outRect.right = parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? spacing : 0;
    outRect.top = spacing;
  }
}
