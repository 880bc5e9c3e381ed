/*
 * A shimmering loading placeholder for a list. At construction it stacks a chosen number of copies
 * of a placeholder row layout in a vertical column inside the shimmer container.
 */
package com.renrinex.component_library.molecules.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.resources.AttributeIds
import app.resources.LayoutResources
import com.facebook.shimmer.ShimmerFrameLayout

class ListLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {
    private val attributes = context.obtainStyledAttributes(attrs, AttributeIds.ListLoadingLayout)

    init {
        // Defaults to one row. A count of zero or less makes repeat run no times, which leaves the
        // column empty.
        val itemCount = attributes.getInteger(AttributeIds.ListLoadingLayout_itemCount, 1)

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL

        val itemLayout = attributes.getResourceId(AttributeIds.ListLoadingLayout_itemLayout, LayoutResources.loadingListItem)
        repeat(itemCount) {
            // Inflated against the column without attaching, so the row gets the column's layout
            // params, then added to it explicitly.
            linearLayout.addView(LayoutInflater.from(context).inflate(itemLayout, linearLayout, false))
        }
        addView(linearLayout)


        attributes.recycle()
    }

}
