/*
 * A ListView subclass with the two standard constructors that adds no behaviour of its own.
 */
package com.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 表单数据列表
 */
public class SwipeListView extends ListView {

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
