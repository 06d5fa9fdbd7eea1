/*
 * Gives every RecyclerView item the same fixed pixel margins, set once in the constructor.
 * getItemOffsets applies them on all four sides, and nothing is drawn.
 */
package com.norbero.wmq.base.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    /**
     * Only the bottom spacing is set here; left, top and right keep their field default of 0.
     */
    public SpacingItemDecoration(int bottom) {
        this.bottom = bottom;
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }

}
