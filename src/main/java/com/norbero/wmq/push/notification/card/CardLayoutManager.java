/*
 * Stacks the last VISIBLE_COUNT adapter items as overlapping cards with the newest on top. Each
 * pass scraps every attached view, then adds cards from oldest to newest so that later cards draw
 * over earlier ones. Every card gets the same frame and is then scaled down and raised by its
 * depth behind the top card. The layout reads CardLayoutConfig, which must be initialized first,
 * along with AppSession.screenWidth.
 */
package com.norbero.wmq.push.notification.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norbero.wmq.constant.AppSession;

/**
 * LayoutManage需要做的两件事就是，放置item和回收item，关键是onLayoutChildren
 * 通过addview的方式放置item
 */

public class CardLayoutManager extends RecyclerView.LayoutManager {


    public CardLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int cardCount = getItemCount();


        int l, t;

        int visibleCount = CardLayoutConfig.VISIBLE_COUNT;

        // For example, seven items with four visible give start 3, so positions 3 to 6 are laid
        // out.
        int start = cardCount < visibleCount ? 0 : cardCount - visibleCount;

        for (int i = start; i < cardCount; i++) {
            View child = recycler.getViewForPosition(i);

            addView(child);

            measureChildWithMargins(child, 0, 0);

            int parentWidth = getWidth();

            l = (parentWidth - AppSession.screenWidth + CardLayoutConfig.CARD_MARGIN)/2;
            t = CardLayoutConfig.PEEK_OFFSET;

            layoutDecorated(child, l , t, parentWidth - l, t + CardLayoutConfig.CARD_HEIGHT);

            // 距最上层卡片的层级
            int level = cardCount - 1 - i;

            child.setScaleX(1 - level * CardLayoutConfig.SCALE_STEP);


            // Cards at depth visibleCount-1 or deeper reuse the previous depth's shift and
            // vertical scale. Depth 3 gets a shift of 2*TRANSLATE_Y and scaleY 0.90, but scaleX
            // 0.85.
            if ( level < visibleCount -1){
                child.setTranslationY(CardLayoutConfig.TRANSLATE_Y*level);

                child.setScaleY(1 - level*CardLayoutConfig.SCALE_STEP);
            }else {
                child.setTranslationY(CardLayoutConfig.TRANSLATE_Y*(level-1));

                child.setScaleY(1 - (level-1)*CardLayoutConfig.SCALE_STEP);
            }
        }
    }
}
