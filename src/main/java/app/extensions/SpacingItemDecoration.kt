package app.extensions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This decoration class can be used for the purpose of adding space in between the items of a
 * RecyclerView. If the same spacing is required for both horizontal and vertical axes, you can
 * omit passing in the second spacingRes parameter.
 */
class SpacingItemDecoration(context: Context, verticalSpacingRes: Int, horizontalSpacingRes: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * The amount of spacing in between the items vertically
     */
    private val verticalSpacing = context.resources.getDimensionPixelSize(verticalSpacingRes)

    /**
     * The amount of spacing in between the items horizontally
     */
    private val horizontalSpacing = context.resources.getDimensionPixelSize(horizontalSpacingRes)

    /**
     * Convenience constructor that sets the same vertical and horizontal spacing
     */
    constructor(context: Context, spacingRes: Int) : this(context, spacingRes, spacingRes)

    /**
     * @see RecyclerView.ItemDecoration.getItemOffsets
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets the same offset on all four sides, so neighbours are two spacings apart
        // and list edges one: 8px gives 16px between items.
        outRect.bottom = verticalSpacing
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = verticalSpacing
    }
}
