/*
 * Draws an image resource inline in text and centres it vertically against the surrounding font.
 * The drawable is held through a weak reference, so it can be fetched again from the ImageSpan
 * after being collected. getSize copies the paint's font metrics into the line metrics, so the
 * image does not change the line height, and it reports the drawable's right bound as the span
 * width.
 */
package app.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CachedImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
    /**
     * May be cleared by garbage collection at any time; resolveDrawable treats an empty reference
     * as a cache miss.
     */
    private var cachedDrawable: WeakReference<Drawable>? = null

    private fun resolveDrawable(): Drawable {
        var drawable = cachedDrawable?.get()
        if (drawable == null) {
            drawable = getDrawable()
            cachedDrawable = WeakReference(drawable)
        }
        return drawable!!
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // For bottom 100, bounds.bottom 50, height 50, ascent -30 and descent 10, dy is 100 - 50 +
        // (50 - 40) / 2 = 55.
        val drawable = resolveDrawable()
        val imageSize = drawable.intrinsicHeight
        val fontAscent = paint.fontMetricsInt.ascent
        val fontDescent = paint.fontMetricsInt.descent
        // Shift by half the difference between the drawable height and the font height
        val dy = bottom - drawable.bounds.bottom + (imageSize - fontDescent + fontAscent) / 2
        canvas.save()
        canvas.translate(x, dy.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        val drawable = resolveDrawable()
        // Uses the text's metrics rather than the image height, so tall images do not push lines
        // apart.
        fm?.run {
            ascent = paint.fontMetricsInt.ascent
            descent = paint.fontMetricsInt.descent
            top = paint.fontMetricsInt.top
            bottom = paint.fontMetricsInt.bottom
        }
        return drawable.bounds.right
    }
}
