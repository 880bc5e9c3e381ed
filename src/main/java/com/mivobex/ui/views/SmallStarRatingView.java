/*
 * Draws a fixed row of five small stars for a fractional rating, filling whole stars and clipping
 * one partly filled star. The constructor turns the filled and empty drawables into bitmaps and
 * reads the padding and size. onDraw then places each star in a slot of starStride pixels.
 * setRating and setColor store new state and invalidate to trigger a redraw.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import java.util.Objects;

import app.resources3.DimenIds;
import app.resources3.DrawableIds;

public class SmallStarRatingView extends View {

    private final Bitmap filledStar;
    private final Bitmap emptyStar;
    private final int starPadding;
    private final int starSize;

    /**
     * Width of one star slot: padding on both sides plus the star. For example, padding 2 and size
     * 12 give 16 pixels per slot and an 80 pixel row.
     */
    private final int starStride;
    private final Paint paint;
    private final Rect starRect;

    /**
     * Source region of the filled bitmap, used only for the partial star; its right edge is set on
     * each such draw.
     */
    private final Rect sourceRect;
    private double rating;

    public SmallStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        final Drawable filledDrawable = ContextCompat.getDrawable(context, DrawableIds.smallStarFilled);
        // requireNonNull throws at once if the drawable cannot be resolved.
        filledStar = DrawableKt.toBitmap(Objects.requireNonNull(filledDrawable), filledDrawable.getIntrinsicWidth(), filledDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        final Drawable emptyDrawable = ContextCompat.getDrawable(context, DrawableIds.smallStarEmpty);
        emptyStar = DrawableKt.toBitmap(Objects.requireNonNull(emptyDrawable), emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        starPadding = getResources().getDimensionPixelOffset(DimenIds.smallStarPadding);
        starSize = getResources().getDimensionPixelOffset(DimenIds.smallStarSize);

        starRect = new Rect();
        sourceRect = new Rect(0, 0, filledStar.getWidth(), filledStar.getHeight());
        starStride = starPadding * 2 + starSize;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public void setColor(final int color) {
        // SRC_IN recolours the opaque pixels of the star. The paint is passed only when drawing
        // filled stars, so empty stars keep their own colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();

        for (int i = 0; i < 5; ++i) {

            // Each star starts after its slot's left padding. With stride 16 and padding 2, the
            // star at i = 2 starts at x = 34.
            final int baseX = i * starStride + starPadding;

            starRect.set(baseX, 0, baseX + starSize, height);

            // A fractional part between 0 and 1 for this star means a partial star: the empty star
            // is drawn first, then the left part of the filled star is drawn over it. Example:
            // rating 3.4 at i = 3 gives 0.4, so the destination ends at baseX + 0.4 * starSize and
            // the source is cut to 40 percent of the bitmap width.
            if (rating - i > 0 && rating - i < 1) {

                canvas.drawBitmap(emptyStar, null, starRect, null);

                starRect.right = (int) (baseX + starSize * (rating - i));
                sourceRect.right = (int) (filledStar.getWidth() * (rating - i));
                canvas.drawBitmap(filledStar, sourceRect, starRect, paint);

            } else {

                // Whole stars: an index below the rating is filled and tinted, otherwise the star
                // is empty and untinted. Rating 3.4 fills stars 0 to 2 and leaves star 4 empty.
                canvas.drawBitmap(i >= rating ? emptyStar : filledStar, null, starRect, i >= rating ? null : paint);
            }

        }


    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // The measure specs are ignored; the view is always five slots wide and one star tall.
        setMeasuredDimension(5 * starStride, starSize);
    }

    public void setRating(final double rating) {
        this.rating = rating;
        invalidate();
    }
}
