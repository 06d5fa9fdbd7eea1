/*
 * Draws a light gray circle or ring in full, then each item's arc over it, one after another
 * clockwise from the top. Each arc spans 360 × value / maxValue degrees, scaled by progress while
 * animation is on. The setters only store state and invalidate, and onDraw reads all of it.
 * Nothing is drawn over the gray until maxValue is positive.
 */
package com.tool.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 占比图：各段从正上方顺时针依次画出，每段的角度为 数值 / 最大值 × 360°，剩余部分为浅灰。
 * setRound(true) 画成圆环，否则画成实心扇形；setAnimationState(true) 时各段在 1 秒内展开。
 */
public class MagnificentChart extends View {

    private static final int REST_COLOR = Color.parseColor("#EEEEEE");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<ChartItem> items = new ArrayList<>();
    private int maxValue;
    private boolean animated;
    private boolean round;
    private float progress = 1f;

    public MagnificentChart(Context context) {
        super(context);
    }

    public MagnificentChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartItemsList(List<ChartItem> items) {
        // Copies the list, so later changes to the caller's list don't reach the chart.
        this.items = new ArrayList<>(items);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setRound(boolean round) {
        this.round = round;
        invalidate();
    }

    /**
     * Each call with true starts a new one-second animator from 0 to 1 that invalidates on every
     * frame; false shows the full sweep at once.
     */
    public void setAnimationState(boolean animated) {
        this.animated = animated;
        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Side of the square the chart fits in: the smaller of the inner width and height.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // In ring mode the stroke is a sixth of the size, and the oval is inset by half the stroke
        // so the stroke stays inside the square. Example: size 300 gives stroke 50 and an oval 250
        // across, whose stroke reaches out to 300.
        float stroke = round ? size / 6 : 0;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(round ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);

        paint.setColor(REST_COLOR);
        // useCenter is true only for filled sectors, so pie slices join the center while ring arcs
        // don't.
        canvas.drawArc(oval, 0, 360, !round, paint);
        if (maxValue <= 0) {
            return;
        }
        // drawArc measures angles clockwise from the right, so -90 is the top.
        float start = -90;
        for (ChartItem item : items) {
            // Example: value 25, maxValue 100 and progress 0.5 give 360 × 25 / 100 × 0.5 = 45
            // degrees.
            float sweep = 360f * item.value / maxValue * (animated ? progress : 1f);
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, !round, paint);
            start += sweep;
        }
    }
}
