/*
 * A TextView that, after each draw, tells an optional listener whether its text was cut off with
 * an ellipsis on the last allowed line. isOverLine reads the superclass's private layout field by
 * reflection. Calling it from onDraw after super.onDraw means the text has been laid out by then.
 */
package com.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Description: 在xml中使用 收缩多行文本 后，需要知道文本是否超过最大行数的监听
 */

public class CheckOverLineTextView extends TextView {

    private OverLineListener overLineListener;

    public CheckOverLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckOverLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckOverLineTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, so the listener may receive the same value many times.
        if (overLineListener != null) overLineListener.onOverLineChanged(isOverLine());
    }

    /**
     * 文本是否超过了最大行数
     *
     * @return 超过：true，否则false
     */
    public boolean isOverLine() {
        boolean isOverLine = false;
        int maxLine = getMaxLines();
        try {
            // getSuperclass is the direct parent of the runtime class. For a subclass of this
            // view, the lookup runs in this class instead of TextView, fails, and the catch leaves
            // the result false.
            Field field = getClass().getSuperclass().getDeclaredField("mLayout");
            field.setAccessible(true); // 获取访问权限
            Layout layout = (Layout) field.get(this);
            if (layout != null) isOverLine = layout.getEllipsisCount(maxLine - 1) > 0;
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return isOverLine;
    }

    /**
     * 超过最多行数的监听
     *
     * @param l 监听
     */
    public void setOnOverLineChangedListener(OverLineListener l) {
        overLineListener = l;
    }

    public interface OverLineListener {

        /**
         * 文本状态监听
         *
         * @param isOverLine 是否超过了最大行数
         */
        void onOverLineChanged(boolean isOverLine);
    }
}
