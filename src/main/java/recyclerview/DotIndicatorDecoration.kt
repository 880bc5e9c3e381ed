/*
 * Draws a centered row of dots over a strip that getItemOffsets reserves below each child, marking
 * the dot of the first visible position. onDrawOver stores the RecyclerView so getDotCount can
 * read its adapter, then picks the active dot and draws.
 */
package recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page dots under a horizontal carousel: one dot per page, the current page's dot filled. The dot
 * count is the adapter's item count unless a subclass gives another (a looping list).
 */
open class DotIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val radius = 3 * density
    private val spacing = 8 * density
    private val indicatorHeight = (16 * density).toInt()
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF333333.toInt() }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66333333 }

    /**
     * Set at the start of each draw; before the first draw getDotCount returns 0.
     */
    private var parent: RecyclerView? = null

    open fun getDotCount(): Int = parent?.adapter?.itemCount ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        this.parent = parent
        val count = getDotCount()
        // Zero or one dot draws nothing.
        if (count <= 1) return

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        // Wraps positions past the count, e.g. position 7 with 3 dots marks dot 1.
        val active = position % count

        // Centers the row: width 1080 with 5 dots at 16px spacing gives totalWidth 64 and startX
        // 508.
        val totalWidth = (count - 1) * spacing
        val startX = (parent.width - totalWidth) / 2f
        val y = parent.height - indicatorHeight / 2f
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * spacing, y, radius, if (i == active) activePaint else inactivePaint)
        }
    }
}
