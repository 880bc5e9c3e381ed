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
 * Stand-in for com.shuhart.stepview.StepView, which no registry here serves: a small working step
 * indicator with the members the app calls. Each step is a numbered circle joined by a line, with
 * its label below; steps up to the current one are filled.
 */
public class StepView extends View {

    private final List<String> steps = new ArrayList<>();
    private int stepsNumber;
    private int currentStep;
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final State state = new State();

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        done.setColor(Color.rgb(0x6D, 0x1A, 0x36));
        todo.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        todo.setStrokeWidth(2 * density);
        done.setStrokeWidth(2 * density);
        text.setColor(Color.rgb(0x21, 0x21, 0x21));
        text.setTextSize(12 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public State getState() {
        return state;
    }

    /** Moves to the given step (0-based); a step out of range is ignored. */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < getStepCount()) {
            currentStep = step;
            invalidate();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepCount() {
        return steps.isEmpty() ? stepsNumber : steps.size();
    }

    public List<String> getSteps() {
        return steps;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getStepCount();
        if (count == 0) return;
        float cell = (float) getWidth() / count;
        float radius = 10 * getResources().getDisplayMetrics().density;
        float cy = radius + getPaddingTop();
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            if (i > 0) {
                canvas.drawLine(cx - cell, cy, cx, cy, i <= currentStep ? done : todo);
            }
        }
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            canvas.drawCircle(cx, cy, radius, i <= currentStep ? done : todo);
            canvas.drawText(String.valueOf(i + 1), cx, cy + text.getTextSize() / 3, text);
            if (i < steps.size()) {
                canvas.drawText(steps.get(i), cx, cy + radius + text.getTextSize() * 1.5f, text);
            }
        }
    }

    /** Step settings, applied by commit(). */
    public class State {
        private List<String> pendingSteps;
        private int pendingNumber = -1;

        public State steps(List<String> steps) {
            this.pendingSteps = steps;
            return this;
        }

        public State stepsNumber(int number) {
            this.pendingNumber = number;
            return this;
        }

        public void commit() {
            if (pendingSteps != null) {
                steps.clear();
                steps.addAll(pendingSteps);
            }
            if (pendingNumber >= 0) {
                stepsNumber = pendingNumber;
            }
            if (currentStep >= getStepCount()) {
                currentStep = 0;
            }
            requestLayout();
            invalidate();
        }
    }
}
