/*
 * Stand-in for com.github.rubensousa:gravitysnaphelper, which no registry serves here: the
 * members the app calls (a gravity constructor, attachToRecyclerView from SnapHelper). It snaps
 * the first fully or mostly shown item of a horizontal or vertical list to the START/TOP edge, or
 * the last one to the END/BOTTOM edge.
 */
package com.github.rubensousa.gravitysnaphelper;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapsToEnd() {
        return gravity == Gravity.END || gravity == Gravity.BOTTOM;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = helper(layoutManager);
        int distance = snapsToEnd()
                ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        out[layoutManager.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int position = snapsToEnd() ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        OrientationHelper helper = helper(layoutManager);
        int size = helper.getDecoratedMeasurement(child);
        int shown = snapsToEnd()
                ? helper.getEndAfterPadding() - helper.getDecoratedStart(child)
                : helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        // An item at most half shown gives way to its neighbour, unless it is the list's edge item.
        boolean edge = snapsToEnd() ? position == 0 : position == manager.getItemCount() - 1;
        if (shown * 2 >= size || edge) {
            return child;
        }
        return manager.findViewByPosition(snapsToEnd() ? position - 1 : position + 1);
    }
}
