/*
 * Draws one dot per page of a ViewPager2, plus a filled active dot that slides between them as the
 * pager scrolls. Radius, spacing and both colours come from styled attributes in init.
 * setViewPager reads the page count and registers a scroll callback. That callback stores a
 * fractional position and invalidates the view. draw paints the passive row and then the active
 * dot on top.
 */
package com.renrinex.base.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.attributes.AttributeIds

class PaginationDotsView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pageCount: Int = 0
    private var viewPager: ViewPager2? = null
    /**
     * Gets scroll offsets from the pager while it is registered, between setViewPager and
     * detaching.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Page index plus the scroll fraction, so 1 plus 0.5 gives 1.5 midway through a swipe.
            val newPosition = position + positionOffset
            // Only redraw when the indicator has moved noticeably
            if (Math.abs(this@PaginationDotsView2.position - newPosition) < 0.001) {
                // The tiny step is still stored, so small moves add up instead of being dropped.
                this@PaginationDotsView2.position = newPosition
                return
            }

            this@PaginationDotsView2.position = newPosition
            invalidate()
        }
    }

    /**
     * Fractional page index used only by draw to place the active dot.
     */
    private var position: Float = 0f

    private val dotSpacing: Int
    private val dotRadius: Int
    private val passivePaint: Paint
    private val activePaint: Paint

    init {
        // Unset attributes fall back to 0, which gives zero-size dots and transparent colours.
        val styledAttrs = context.obtainStyledAttributes(attrs, AttributeIds.paginationDots)
        dotRadius = styledAttrs.getDimensionPixelSize(AttributeIds.paginationDotsRadius, 0)
        dotSpacing = styledAttrs.getDimensionPixelSize(AttributeIds.paginationDotsSpacing, 0)
        val activeDotColor = styledAttrs.getColor(AttributeIds.paginationDotsActiveColor, 0)
        val passiveDotColor = styledAttrs.getColor(AttributeIds.paginationDotsPassiveColor, 0)
        styledAttrs.recycle()

        activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        activePaint.style = Paint.Style.FILL
        activePaint.color = activeDotColor

        passivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        passivePaint.style = Paint.Style.FILL
        passivePaint.color = passiveDotColor
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        for (i in 0 until pageCount) {
            // Centres are 2 × (spacing + radius) apart; with radius 4 and spacing 6 they fall at x
            // = 4, 24, 44.
            val posX = dotRadius + i * 2 * (dotSpacing + dotRadius)
            val posY = dotRadius
            canvas.drawCircle(posX.toFloat(), posY.toFloat(), dotRadius.toFloat(), passivePaint)
        }
        // With those numbers, position 1.5 puts the active dot at 4 + 1.5 × 20 = 34, between the
        // dots at 24 and 44.
        val posX = dotRadius + position * 2 * (dotSpacing + dotRadius)
        val posY = dotRadius
        canvas.drawCircle(posX, posY.toFloat(), dotRadius.toFloat(), activePaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops scroll callbacks once the view leaves the window.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs; three pages with radius 4 and spacing 6 give 54 by 8 pixels.
        val desiredWidth = 2 * pageCount * (dotRadius + dotSpacing) - dotSpacing
        val desiredHeight = 2 * dotRadius
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * No invalidate here, so the new colour shows on the next redraw.
     */
    fun setActiveDotColor(color: Int) {
        activePaint.color = color
    }

    fun setPassiveDotColor(color: Int) {
        passivePaint.color = color
    }

    fun setViewPager(viewPager: ViewPager2) {
        viewPager.adapter
        this.viewPager = viewPager
        // The adapter must already be set or this throws, and the count is read only once.
        pageCount = viewPager.adapter!!.itemCount
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // The page count changes the measured width, so layout must run again.
        requestLayout()
        invalidate()
    }
}
