/*
 * Draws a solid divider under RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * below every child, and onDraw paints a rectangle of that height into the gap. The rectangle
 * spans the parent's width minus its left and right padding.
 */
package com.norbero.wmq.base.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int dividerHeight;

    public DividerItemDecoration() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd"));
        // The default divider is one pixel high.
        dividerHeight = 1;
    }

    public DividerItemDecoration(@ColorInt int color, int height) {
        dividerHeight = height;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops one short of the last attached child, so no line is drawn under it, but
        // its offset is still reserved. With 5 children, indices 0 to 3 get lines.
        for (int index = 0; index < childCount - 1; index++) {
            View view = parent.getChildAt(index);
            c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, paint);
        }
    }

}
