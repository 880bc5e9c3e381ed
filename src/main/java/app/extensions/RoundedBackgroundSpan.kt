/*
 * Draws a text range over a coloured background, either a circle or a rounded rectangle, padded on
 * both sides. getSize and draw both measure the text with the same paint, so the reserved width
 * matches the drawn background.
 */
package app.extensions

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float?,
    private val padding: Int
): ReplacementSpan(), LineHeightSpan {

    /**
     * Left empty, so the line keeps the height the text itself needs.
     */
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int,
        spanStartV: Int, v: Int, fm: FontMetricsInt?
    ) {
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.color = backgroundColor
        val width = paint.measureText(text, start, end)
        val height = paint.fontMetrics.run { descent - ascent } + 2f * padding
        // With a null radius, a circle is centred on the padded width; for padding 4 and text
        // width 20, the centre is x + 14.
        when (cornerRadius) {
            null -> canvas.drawCircle(
                x + (width + 2f * padding) / 2f,
                (top + (bottom - top) / 2).toFloat(), height / 2f, paint)
            else -> canvas.drawRoundRect(
                RectF(x, top.toFloat(), width + 2f * padding + x, bottom.toFloat()),
                cornerRadius, cornerRadius, paint)
        }
        paint.color = textColor
        // Drawn after the background, shifted right by padding.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    /**
     * Text width plus padding on each side, truncated to an int.
     */
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int,
        end: Int, fm: FontMetricsInt?
    ): Int = (2 * padding + paint.measureText(text, start, end)).toInt()
}
