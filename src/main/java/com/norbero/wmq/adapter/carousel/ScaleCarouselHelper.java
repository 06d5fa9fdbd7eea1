/*
 * Gives a RecyclerView carousel a scroll position, a current page and vertical scaling, with
 * snapping done by a SuppressSnapHelper. attach must be called first: it adds a scroll listener,
 * reads the page width after layout and attaches the snap helper. Each scroll event adds dx to
 * scrollOffset, and updateCurrentPage and updateScales derive from it the page index and the
 * scaleY of the current, previous and next views. While the list rests at offset 0 or at the last
 * page's offset, snapping is switched off.
 */
package com.norbero.wmq.adapter.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleCarouselHelper {

    private RecyclerView recyclerView;

    private int itemWidth;
    /**
     * Sum of every dx reported since attach, and the only source of position; pages come from
     * dividing it by itemWidth.
     */
    private int scrollOffset;

    private int currentPage;
    /**
     * scaleY of a page one full page away from the resting position.
     */
    private final float minScale = 0.9f;

    private SuppressSnapHelper snapHelper;

    public ScaleCarouselHelper() {
        snapHelper = new SuppressSnapHelper();
    }

    public void attach(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        // set scroll listeners
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // no snapping when resting on the first or the last page
                    snapHelper.suppressSnap = (scrollOffset == 0
                            || scrollOffset == offsetForPage(recyclerView.getAdapter().getItemCount() - 1));
                } else {
                    // Any state other than idle clears the flag, so the next drag or fling snaps
                    // again.
                    snapHelper.suppressSnap = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // update current page
                scrollOffset += dx;
                updateCurrentPage();
                updateScales();
            }
        });

        measureItemWidth();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    private void measureItemWidth() {
        // Posted so the width is read after layout; until then itemWidth is 0, and the page and
        // scale updates treat that as unmeasured.
        recyclerView.post(() -> itemWidth = recyclerView.getWidth());
    }

    private int offsetForPage(int page) {
        return itemWidth * page;
    }

    private void updateCurrentPage() {
        if (itemWidth > 0) {
            // a new page is taken once the scroll has moved a full item width away
            boolean fullPageScrolled = Math.abs(scrollOffset - currentPage * itemWidth) >= itemWidth;
            if (fullPageScrolled) {
                // With itemWidth 1000 and currentPage 0, an offset of 1000 gives page 1 and 999
                // stays on page 0; scrolling back from page 2 to offset 1000 gives page 1.
                currentPage = scrollOffset / itemWidth;
            }
        }
    }

    private void updateScales() {

        // The fraction of a page moved from currentPage, kept at least 0.0001. For an offset of
        // 1250 on page 1 with width 1000, progress is 0.25: the current page scales to 0.975 and
        // its neighbours to 0.925.
        float progress = itemWidth > 0
                ? (float) Math.max(Math.abs(scrollOffset - currentPage * itemWidth) * 1.0 / itemWidth, 0.0001)
                : 0.0001f;

        // scale current page
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // findViewByPosition gives null for positions not laid out, so every view is checked
        // first.
        View currentItem = layoutManager.findViewByPosition(currentPage);
        if (currentItem != null) {
            currentItem.setScaleY(1 - progress * (1 - minScale));
        }

        // scale previous page
        View prevItem = layoutManager.findViewByPosition(currentPage - 1);
        if (prevItem != null) {
            prevItem.setScaleY(minScale + progress * (1 - minScale));
        }

        // scale next page
        View nextItem = layoutManager.findViewByPosition(currentPage + 1);
        if (nextItem != null) {
            nextItem.setScaleY(minScale + progress * (1 - minScale));
        }
    }

    public void scrollToPage(int page) {
        recyclerView.post(() -> {
            recyclerView.smoothScrollToPosition(page);
            // This runs while the smooth scroll is only starting and scrollOffset has not moved
            // yet; later onScrolled calls update the scales as the scroll goes on.
            updateScales();
        });
    }
}
