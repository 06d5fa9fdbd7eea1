/*
 * Draws a toggle as a rounded track with a round knob and keeps its state in one boolean; a click
 * flips it, redraws and then calls the listener, while setSwitch only sets it and redraws.
 */
package com.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换并通知监听；setSwitch 只改状态，不通知。
 * 开为绿色轨道、白色圆钮在右；关为灰色轨道、圆钮在左。
 */
public class SwitchButton extends View {

    public interface OnChangeListener {
        void onChange(SwitchButton switchButton, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The state changes before the listener runs, so onChange receives the new value.
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (listener != null) {
                listener.onChange(this, checked);
            }
        });
    }

    public void setSwitch(boolean on) {
        checked = on;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 50 x 30 dp unless the layout sets a size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 x 30 dp default unless the spec is exact or caps it lower: at
        // density 2 the default is 100 x 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits r from the near end and its radius is r - h/15: with h 60, r is
        // 30 and the knob radius is 26, leaving a 4 px track border.
        canvas.drawCircle(checked ? w - r : r, r, r - h / 15, paint);
    }
}
