/*
 * An ImageView that measures with its width spec for both sides, so its height follows its width.
 */
package com.tool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description: 对控件宽高比为1：1的ImageView支持
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height gets the width's mode and size: an EXACTLY width of 120 gives 120x120, while
        // under AT_MOST each side is resolved on its own against the same limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
