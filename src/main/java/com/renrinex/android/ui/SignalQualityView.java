/*
 * Draws a three-bar signal indicator whose bar colors follow the current ConnectionQuality. The
 * constructor resolves four paints and three bar rectangles once from resources, so onDraw only
 * picks a paint per bar and allocates nothing. setSignalQuality stores a new quality and schedules
 * a redraw with it.
 */
package com.renrinex.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.call.ColorResIds;
import app.call.ConnectionQuality;
import app.call.DimenResIds;

public class SignalQualityView extends View {

	private final Paint goodPaint;

	private final Paint averagePaint;

	private final Paint badPaint;

	private final Paint dimmedPaint;

	private final Rect firstBarRect;

	private final Rect secondBarRect;

	private final Rect thirdBarRect;

	/**
	 * Until setSignalQuality is called, the view shows the AVERAGE state with two lit bars.
	 */
	private ConnectionQuality signalQuality = ConnectionQuality.AVERAGE;

	public SignalQualityView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reverse the view so that bars stand up instead of stand down.
		setRotationX(180);

		goodPaint = new Paint();
		goodPaint.setColor(ContextCompat.getColor(context, ColorResIds.signalGood));

		averagePaint = new Paint();
        averagePaint.setColor(ContextCompat.getColor(context, ColorResIds.signalAverage));

		badPaint = new Paint();
		badPaint.setColor(ContextCompat.getColor(context, ColorResIds.signalBad));

		dimmedPaint = new Paint();
		dimmedPaint.setColor(ContextCompat.getColor(context, ColorResIds.signalDimmed));
		// Alpha runs from 0 to 255, so 51 leaves the unlit bars at about a fifth of full opacity.
		dimmedPaint.setAlpha(51);

		int barWidth = context.getResources().getDimensionPixelSize(DimenResIds.barWidth);
		int spaceBetweenBars = context.getResources().getDimensionPixelSize(DimenResIds.barSpacing);

		// Each bar is barWidth wide with spaceBetweenBars between them; with barWidth 4 and
		// spacing 2 the bars span x 0–4, 6–10 and 12–16, and each bar's height sits in top against
		// a bottom of 0.
		firstBarRect = new Rect(
			0,
			context.getResources().getDimensionPixelSize(DimenResIds.firstBarHeight),
			barWidth,
			0
		);
		secondBarRect = new Rect(
			barWidth + spaceBetweenBars,
			context.getResources().getDimensionPixelSize(DimenResIds.secondBarHeight),
			2 * barWidth + spaceBetweenBars,
			0
		);
		thirdBarRect = new Rect(
			(barWidth + spaceBetweenBars) * 2,
			context.getResources().getDimensionPixelSize(DimenResIds.thirdBarHeight),
			3 * barWidth + spaceBetweenBars * 2,
			0
		);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// GOOD lights all three bars, AVERAGE the first two and BAD only the first, with unlit
		// bars in the dimmed paint; any other value draws nothing.
		switch (signalQuality) {
			case GOOD:
				canvas.drawRect(firstBarRect, goodPaint);
				canvas.drawRect(secondBarRect, goodPaint);
				canvas.drawRect(thirdBarRect, goodPaint);
				break;
			case AVERAGE:
				canvas.drawRect(firstBarRect, averagePaint);
				canvas.drawRect(secondBarRect, averagePaint);
				canvas.drawRect(thirdBarRect, dimmedPaint);
				break;
			case BAD:
				canvas.drawRect(firstBarRect, badPaint);
				canvas.drawRect(secondBarRect, dimmedPaint);
				canvas.drawRect(thirdBarRect, dimmedPaint);
				break;
			default:
				break;
		}
	}

	public void setSignalQuality(ConnectionQuality signalQuality) {
		this.signalQuality = signalQuality;
		// invalidate schedules onDraw, so the new quality shows on the next frame rather than
		// waiting for an unrelated redraw.
		invalidate();
	}
}
