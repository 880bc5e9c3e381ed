/*
 * Adds the same horizontal gap on both sides of every RecyclerView item and leaves the top and
 * bottom offsets at zero.
 */
package app.chat2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;

  SpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override public void getItemOffsets(
      Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state
  ) {
    // Each item adds its own side, so with spacing 8 two neighbouring items end up 16 pixels
    // apart.
    outRect.left = spacing;
    outRect.right = spacing;
  }
}
