/*
 * Draws one row of dots, one per ViewPager page, and slides a filled active dot between them as
 * the pager scrolls. setViewPager reads the page count once and registers this view as a page
 * listener. onPageScrolled then feeds a fractional position into draw.
 */
package com.renrinex.base.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.attributes.AttributeIds;

public class PaginationDotsView extends View implements ViewPager.OnPageChangeListener
{
    private final Paint activeDotPaint;
    private final Paint passiveDotPaint;

    private final int dotRadius;
    private final int dotSpacing;

    private int pageCount;

    /**
     * Fractional page index, for example 1.5 midway between pages 1 and 2.
     */
    private float currentPosition;

    public PaginationDotsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, AttributeIds.paginationDotsView);
        // Missing attributes fall back to 0, which gives zero-size dots or transparent colours.
        dotRadius = styledAttrs.getDimensionPixelSize(AttributeIds.paginationDotsViewDotRadius, 0);
        dotSpacing = styledAttrs.getDimensionPixelSize(AttributeIds.paginationDotsViewDotSpacing, 0);
        int activeDotColor = styledAttrs.getColor(AttributeIds.paginationDotsViewActiveDotColor, 0);
        int passiveDotColor = styledAttrs.getColor(AttributeIds.paginationDotsViewPassiveDotColor, 0);
        styledAttrs.recycle();

        activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeDotPaint.setStyle(Paint.Style.FILL);
        activeDotPaint.setColor(activeDotColor);

        passiveDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passiveDotPaint.setStyle(Paint.Style.FILL);
        passiveDotPaint.setColor(passiveDotColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is (radius + spacing) * 2 * pageCount - spacing, so radius 4, spacing 6 and 3
        // pages give 54 px; height is one diameter.
        setMeasuredDimension((dotRadius + dotSpacing) * 2 * pageCount - dotSpacing, dotRadius * 2);
    }

    public void setViewPager(ViewPager viewPager)
    {
        // The pager's adapter must already be set. The count is read once and is not updated if
        // the adapter changes later.
        pageCount = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    public void setActiveDotColor(int color)
    {
        activeDotPaint.setColor(color);
    }

    public void setPassiveDotColor(int color)
    {
        passiveDotPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        for (int i = 0; i < pageCount; i++)
        {
            // Centres step by one diameter plus twice the spacing, so radius 4 and spacing 6 place
            // them at 4, 24 and 44.
            float cx = dotRadius + i * 2 * (dotRadius + dotSpacing);
            canvas.drawCircle(cx, dotRadius, dotRadius, passiveDotPaint);
        }

        // Drawn after the passive dots so it sits on top. At position 1.5 its centre is 4 + 1.5 *
        // 20 = 34, between the second and third dots.
        float cx = dotRadius + currentPosition * 2 * (dotRadius + dotSpacing);
        canvas.drawCircle(cx, dotRadius, dotRadius, activeDotPaint);
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        float newCurrentPosition = position + positionOffset;
        // Redraws only when the position moves by at least 0.001, but always stores the new value
        // so that small steps still add up.
        if (Math.abs(currentPosition - newCurrentPosition) >= 0.001)
        {
            currentPosition = newCurrentPosition;
            invalidate();
        }
        else
        {
            currentPosition = newCurrentPosition;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
