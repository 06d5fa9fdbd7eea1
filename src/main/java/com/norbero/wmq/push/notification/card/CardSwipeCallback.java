/*
 * Gives the card stack swipe-right dismissal with no drag reordering. A swipe removes the item
 * through the adapter, refreshes the whole list and hides the RecyclerView when nothing is left.
 * While the top card is dragged, each card beneath it scales and shifts toward the slot one level
 * up, in step with the drag distance.
 */
package com.norbero.wmq.push.notification.card;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;

/**
 * desc:卡片拖动条目
 */

public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback{
    private BaseListRecyclerAdapter adapter;
    private RecyclerView recyclerView;

    public CardSwipeCallback(RecyclerView recyclerView, BaseListRecyclerAdapter adapter) {
        // 0 disables drag directions, and only a right swipe is accepted.
        super(0, ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
        // notifyDataSetChanged redraws every card, so the stack layout is rebuilt after the
        // removal.
        adapter.notifyDataSetChanged();
        int itemCount = adapter.getItemCount();
        boolean empty = itemCount==0;
        recyclerView.setVisibility(empty?View.GONE:View.VISIBLE);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //计算拖动进度
        float highlight = dX/(recyclerView.getWidth()/2);
        if(highlight > 1.0f) highlight = 1.0f;
        //取得视图
        final int childCount = recyclerView.getChildCount();
        for (int index = 0; index<childCount; index++) {
            View child = recyclerView.getChildAt(index);
            // The last child is the top card. With 3 children, index 0 gets level 2 and index 2
            // gets level 0, which is skipped.
            int childPos = childCount-1-index;//子项距顶部卡片的层级
            if (childPos>0) {//顶部卡片下面的卡片
                float mX = CardLayoutConfig.SCALE_STEP*childPos;//当前缩放偏移
                float mY = CardLayoutConfig.TRANSLATE_Y*childPos;//当前平移值
                // As progress reaches 1, a card at level n reaches the scale offset of level n-1,
                // so it grows into the slot above.
                float nX = mX-CardLayoutConfig.SCALE_STEP*highlight;
                child.setScaleX(1.F-nX);
                // Cards at the deepest visible level, and any deeper, change only their horizontal
                // scale. Cards above that level also change their vertical scale and Y offset.
                if(childPos<CardLayoutConfig.VISIBLE_COUNT-1){
                    child.setScaleY(1.f-nX);
                    float nY = mY-CardLayoutConfig.TRANSLATE_Y*highlight;
                    child.setTranslationY(nY);
                }
            }
        }
    }
}
