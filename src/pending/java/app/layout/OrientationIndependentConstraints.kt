package app.layout

/**
 * Constraints expressed along the main and cross axes instead of width and height.
 * For [FooterBinding.Horizontal] the main axis is the width, otherwise it is the height.
 */
data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    private val crossAxisMax: Int,
) {

    /**
     * Horizontal maps width to the main axis and height to the cross axis; any other orientation
     * swaps them, keeping each min paired with its max.
     */
    private constructor(c: Constraints, orientation: FooterBinding) : this(
        mainAxisMin = if (orientation == FooterBinding.Horizontal) c.minWidth else c.minHeight,
        mainAxisMax = if (orientation == FooterBinding.Horizontal) c.maxWidth else c.maxHeight,
        crossAxisMin = if (orientation == FooterBinding.Horizontal) c.minHeight else c.minWidth,
        crossAxisMax = if (orientation == FooterBinding.Horizontal) c.maxHeight else c.maxWidth,
    )
}
