/*
 * RecyclerView decoration with two separate modes chosen by constructor: spacing offsets around
 * rows, or a drawable line under each visible row. The spacing constructor leaves divider null, so
 * onDraw draws nothing. The drawable constructor leaves both spacings at 0, so getItemOffsets
 * changes nothing and no room is reserved for the line.
 */
package ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;
    private int sideSpacing;
    private boolean padLastItem;
    private Drawable divider;

    public DividerItemDecoration (int spacing, int sideSpacing, boolean padLastItem) {
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
        this.padLastItem = padLastItem;
    }

    public DividerItemDecoration(Context context, int resId)
    {
        divider = ContextCompat.getDrawable(context, resId);
    }
    @Override
    public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With both spacings 0 the rect is left as passed in.
        if (this.spacing > 0 || this.sideSpacing > 0) {
            outRect.top = this.spacing;
            int index = parent.getChildAdapterPosition(view);

            // Extra bottom padding
            if (this.padLastItem) {
                outRect.bottom = this.spacing;
                outRect.left = this.sideSpacing;
                // Only the row at position state.getItemCount() - 1 gets right padding; every row gets left
                // padding.
                outRect.right = index == state.getItemCount() - 1 ? this.sideSpacing : 0;
            } else {
                // With spacing 8, sideSpacing 4 and 5 rows, every row gets top 8 and left and
                // right 4, and only row 4 also gets bottom 8.
                outRect.right = outRect.left = this.sideSpacing;
                if (index == state.getItemCount() - 1) {
                    outRect.bottom = this.spacing;
                }
            }
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider!=null)
        {
            int left = parent.getPaddingLeft();
            // The line spans the list's width inside its horizontal padding.
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height; the last visible row gets one too.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left,top,right,bottom);
                divider.draw(c);
            }
        }
    }
}
