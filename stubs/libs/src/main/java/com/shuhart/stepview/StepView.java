package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the StepView library view (com.shuhart.stepview), which no registry here serves: a
 * row of numbered step circles joined by a line, labels under them; steps up to the current one
 * are filled.
 * Members: getState().steps(list).commit(), go(step, animate).
 */
public class StepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> steps = new ArrayList<>();
    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return new State();
    }

    /** Selects a step (0-based); out-of-range steps are ignored. There is no animation here. */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < steps.size()) {
            currentStep = step;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float cell = (float) getWidth() / count;
        float cy = radius + 4 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            boolean done = i <= currentStep;
            int color = done ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xBD, 0xBD, 0xBD);
            paint.setColor(color);
            if (i > 0) {
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(cx - cell + radius, cy, cx - radius, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy + 4 * density, paint);
            paint.setColor(Color.rgb(0x21, 0x21, 0x21));
            canvas.drawText(steps.get(i), cx, cy + radius + 16 * density, paint);
        }
    }

    /** Collects the steps; commit() puts them on the view and keeps the current step in range. */
    public class State {
        private final List<String> pending = new ArrayList<>();

        public State steps(List<String> labels) {
            pending.clear();
            pending.addAll(labels);
            return this;
        }

        public void commit() {
            steps.clear();
            steps.addAll(pending);
            currentStep = Math.max(0, Math.min(currentStep, steps.size() - 1));
            requestLayout();
            invalidate();
        }
    }
}
