/*
 * RecyclerView decoration for a two-column grid. It pads every side of each cell by the same
 * spacing and draws a vertical divider down the middle and a horizontal divider under each row.
 * The vertical divider's width and the horizontal divider's height both come from the drawable's
 * intrinsic height.
 */
package app.therapists3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.DimenIds;

 public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int spacing;

    public GridDividerDecoration(Context context, int dividerId) {
        divider = ContextCompat.getDrawable(context, dividerId);
        // The offset is truncated after scaling: a gridSpacing of 10 px gives 15 px, and 11 px
        // gives 16 px (16.5 truncated).
        spacing = (int)(context.getResources().getDimensionPixelOffset(DimenIds.gridSpacing) * 1.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // all items have the same offset
        outRect.top = spacing;
        // Because both neighbours pad their facing sides, the gap between two cells is twice the
        // spacing, for example 30 px when the spacing is 15 px.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The count covers only the child views currently attached, so index i counts on-screen
        // children, not adapter positions.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // draw divider only at even positions
            if (i % 2 == 0) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                // This is half of the right content edge, not the midpoint between the paddings:
                // with a width of 1000 and right padding 20, right is 980 and the line starts at
                // 490 whatever the left padding is.
                int dividerLeft = right / 2;
                // The intrinsic height serves as the line thickness here as well, so one drawable
                // gives both lines the same thickness.
                int dividerRight = dividerLeft + divider.getIntrinsicHeight();

                // draw a vertical line in the middle of the list
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(c);

                // draw a horizontal line below the row
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
