package recyclerview

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over it (a sticky header); the next
 * section's header pushes it up as it arrives. The adapter says which rows are headers, which
 * layout a header uses and binds it.
 */
class HeaderDecoration(private val adapter: HeaderAdapter) : RecyclerView.ItemDecoration() {

    interface HeaderAdapter {
        fun isHeader(itemPosition: Int): Boolean
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeader(view: View?, headerPosition: Int)
        fun findHeaderPosition(itemPosition: Int): Int
    }

    private var header: View? = null
    private var headerLayout = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = adapter.findHeaderPosition(topPosition)
        val header = headerView(parent, headerPosition)
        adapter.bindHeader(header, headerPosition)
        layoutHeader(parent, header)

        // The first child below the header's bottom edge: when it is the next header, the sticky
        // one moves up with it.
        val contact = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > header.height && it.top <= header.height }
        val contactPosition = contact?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val offset = if (contact != null && contactPosition != topPosition &&
            contactPosition != RecyclerView.NO_POSITION && adapter.isHeader(contactPosition)) {
            (contact.top - header.height).toFloat()
        } else 0f

        canvas.save()
        canvas.translate(0f, offset)
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerView(parent: RecyclerView, headerPosition: Int): View {
        val layout = adapter.getHeaderLayout(headerPosition)
        val current = header
        if (current != null && layout == headerLayout) return current
        return LayoutInflater.from(parent.context).inflate(layout, parent, false).also {
            header = it
            headerLayout = layout
        }
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
