/*
 * A View that draws a filled circle sized to the smaller side offered by its parent, with one
 * character centered on it. The character is the last one of the text, or a full-width # when
 * there is no text, and onDraw stores that character back into text. The fill is a random entry of
 * an optional color list, picked again on every draw, or else bgColor. Setters store their value
 * and invalidate.
 */
package com.tool.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norbero.wmq.R;

import java.util.Random;

/**
 * Description: 带文字的图标
 * <p>
 * 设置text和bgColor
 */

public class SingleTextView extends View {

    private String text;
    /**
     * Center and radius are set in onMeasure from the chosen side, so they are 0 before the first
     * measure.
     */
    private float centerY;
    private float centerX;
    private float radius;
    private int textColor;
    private int bgColor;
    private int[] colors;
    private Random random;

    public SingleTextView(Context context) {
        super(context);
        // This constructor reads no attributes, so textColor stays 0, which is fully transparent,
        // until setTextColor is called.
        random = new Random();
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SingleTextView);
        // Attribute indices within R.styleable.SingleTextView: 1 is the text, 0 the background
        // color (default 0, transparent) and 2 the text color (default white).
        text = a.getString(1);
        bgColor = a.getColor(0, 0);
        textColor = a.getColor(2,
                Color.WHITE);
        a.recycle();
        random = new Random();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth;
        int viewHeight;
        // Only the two spec sizes are compared. The smaller side's whole spec, mode included, is
        // passed as both width and height so the view comes out square. For example, 300 wide and
        // 200 high gives 200x200 with center 100 and radius 100.
        if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec)) {
            int h = measureHeight(heightMeasureSpec, 500);
            viewWidth = viewHeight = heightMeasureSpec;
            // h / 2 is integer division, so an odd side of 201 gives a center and radius of 100.
            centerX = centerY = h / 2;
            radius = h / 2;
        } else {
            int w = measureWidth(widthMeasureSpec, 500);
            viewWidth = viewHeight = widthMeasureSpec;
            centerX = centerY = w / 2;
            radius = w / 2;
        }
        super.onMeasure(viewWidth, viewHeight);
    }

    /**
     * AT_MOST and EXACTLY both return the spec size; only UNSPECIFIED falls back to defaultSize,
     * which is 500 here.
     */
    private int measureWidth(int widthMeasureSpec, int defaultSize) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultSize;
        }
        return result;
    }

    /**
     * Same rules as measureWidth, applied to the height spec.
     */
    private int measureHeight(int heightMeasureSpec, int defaultSize) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultSize;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is created on every draw.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (colors != null && colors.length > 0) {
            // The pick is random on each draw, so the fill can change whenever the view is
            // redrawn.
            paint.setColor(colors[random.nextInt(colors.length)]);      //设置颜色
        } else {
            paint.setColor(bgColor);
        }
        canvas.drawCircle(centerX, centerY, radius, paint); //绘制圆形
        // Text size equals the radius, and the baseline sits a third of a radius below the center:
        // radius 90 gives size 90 and a baseline at 120.
        float textSize = radius;
        // The text's x uses the real width while the circle uses centerX from onMeasure; the two
        // match when the view is square.
        float x = getWidth() / 2;                   //文字绘制到整个布局的中心位置
        float y = radius * 4 / 3;
        if (text == null || text.isEmpty()) {
            text = "＃";
        } else {
            int length = text.length();
            // Keeps only the last char, a single UTF-16 unit, and stores it back in text, so later
            // draws reuse that one character.
            text = text.substring(length - 1, length);
        }
        paint.setColor(textColor);                //设置文字的颜色
        paint.setTextSize(textSize);              //设置文字显示的大小
        paint.setTextAlign(Paint.Align.CENTER);   //设置文字对齐方式，取中间对齐方式
        canvas.drawText(text, x, y, paint);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int titleColor) {
        this.textColor = titleColor;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /**
     * Resolves resource ids to colors once. A null array leaves the current list as it is; an
     * empty array gives an empty list, so drawing falls back to bgColor.
     */
    public void setColorResources(Context context, int[] colorIds) {
        if (colorIds != null) {
            Resources resource = context.getResources();
            colors = new int[colorIds.length];
            for (int i = 0; i < colorIds.length; i++) {
                colors[i] = resource.getColor(colorIds[i]);
            }
            invalidate();
        }
    }

    public void setBgColorString(String[] colorString) {
        if (colorString != null) {
            colors = new int[colorString.length];
            for (int i = 0; i < colorString.length; i++) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                // colors has already been replaced by then, so the entries after the bad one stay
                // 0.
                colors[i] = Color.parseColor(colorString[i]);
            }
            invalidate();
        }
    }
}
