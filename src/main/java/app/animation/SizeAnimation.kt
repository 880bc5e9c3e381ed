package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates the width or height of a [View] from its layout size at creation time
 * to the target size.
 */
class SizeAnimation(
        private val targetSize: Int,
        private val view: View,
        private val dimension: Dimension,
        duration: Long
) : Animation() {
    enum class Dimension {
        WIDTH, HEIGHT,
    }

    /**
     * Read once at construction, so layout changes made before the animation starts are not picked
     * up.
     */
    private val startSize = if (dimension == Dimension.WIDTH) view.layoutParams.width else view.layoutParams.height

    init {
        this.duration = duration
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear step from start to target; start 100, target 300, interpolatedTime 0.5 gives 200.
        val newDimension = startSize + ((targetSize - startSize) * interpolatedTime).toInt()

        when (dimension) {
            Dimension.WIDTH -> view.layoutParams.width = newDimension
            Dimension.HEIGHT -> view.layoutParams.height = newDimension
        }

        // Changing layoutParams alone does not resize the view; a layout pass is needed every
        // frame.
        view.requestLayout()
    }
}
