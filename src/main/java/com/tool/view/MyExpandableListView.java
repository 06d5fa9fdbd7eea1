/*
 * An ExpandableListView that always measures as if its height were unbounded, so it reports the
 * full height of every group and child row it shows.
 */
package com.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Description: 高度完全展开的可展开列表
 */

public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        /*
         * Measure with an unbounded height so that all rows are shown
         */
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
