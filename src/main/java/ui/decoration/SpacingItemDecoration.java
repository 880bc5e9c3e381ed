package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    private final int horizontalSpacing;

    private final boolean includeEdge;

    public SpacingItemDecoration (int spacing) {
        this(spacing, spacing, true);
    }

    /**
     * Top and bottom get verticalSpacing, left and right get horizontalSpacing. Without
     * includeEdge the first item gets no top or left offset, so the list starts flush.
     */
    public SpacingItemDecoration (int verticalSpacing, int horizontalSpacing, boolean includeEdge) {
        this.spacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With one spacing every side gets the same offset, so neighbouring items end up twice the spacing apart; a
        // spacing of 8 leaves a gap of 16.
        boolean leadingEdge = !includeEdge && parent.getChildAdapterPosition(view) == 0;
        outRect.top = leadingEdge ? 0 : this.spacing;
        outRect.left = leadingEdge ? 0 : this.horizontalSpacing;
        outRect.right = this.horizontalSpacing;
        outRect.bottom = this.spacing;
    }
}
