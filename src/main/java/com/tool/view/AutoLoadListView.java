/*
 * A ListView that asks its listeners for the next page once scrolling stops with the last row
 * fully on screen, and that shows a footer while more pages may follow. The scroll listener that
 * every constructor installs only sends a request when isLoading and noMoreData are both false.
 * Callers then report the page size through finishLoad, which clears isLoading and either adds the
 * footer or shows the end text. The footer view is kept in the view's tag, so a null tag means
 * there is no footer. When a SwipeRefreshLayout is attached, pull-to-refresh is enabled only while
 * the list sits at its top, and each refresh goes to the RefreshListener.
 */
package com.tool.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbero.wmq.R;

/**
 * Description: 自动加载更多列表控件
 */
public class AutoLoadListView extends ListView {

    /**
     * Set when a load-more request is sent and cleared by finishLoad, showFooter or
     * updateFooterText; while it is true, further idle-at-bottom scroll events send nothing.
     */
    private boolean isLoading = false;   // 是否正在加载更多
    /**
     * Set by updateFooterText when no more pages exist; hideFooter clears it, which allows
     * load-more again.
     */
    private boolean noMoreData = false;  // 是否没有更多数据可以加载
    /**
     * When true, onMeasure lets the list grow tall enough to hold every row instead of scrolling
     * within its parent's height.
     */
    private boolean scrollMode = false;  // 滚动的模式，内容有多少显示多少
    private Context context;
    private LoadMoreListener loadMoreListener;
    /**
     * Both listeners get onLoadMore; only the RefreshListener also receives pull-to-refresh,
     * through setSrl.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshListener refreshListener;

    public AutoLoadListView(Context context) {
        super(context);
        this.context = context;
        initScrollListener();
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollListener();
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScrollListener();
    }

    /**
     * Integer.MAX_VALUE >> 2 fits in the size bits a MeasureSpec leaves after its two mode bits,
     * so AT_MOST with it lets every row be measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 滚动模式下改变高度的测量设置，让所有items都被渲染
        super.onMeasure(widthMeasureSpec, scrollMode
                ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }

    /**
     * 设置滚动模式
     *
     * @param isScrollMode 是否滚动模式
     */
    public void setScrollMode(boolean isScrollMode) {
        // Takes effect at the next measure pass, since no requestLayout is issued here.
        this.scrollMode = isScrollMode;
    }

    /**
     * 是否滚动到底部
     *
     * @return 滚动到底部返回true，否则false
     */
    private boolean isAtBottom() {
        // True only if the last position is visible and its child's bottom edge lies within the
        // list height. getCount includes footers, so this means the footer when one exists. The
        // child index is relative to the first visible position: with positions 10 to 14 on
        // screen, position 14 is child 4.
        if (getLastVisiblePosition() == getCount() - 1)
            return getHeight() >= getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom();
        else return false;
    }

    /**
     * 加载完毕
     *
     * @param isFirstPage 是否第一页
     * @param countInPage 当前页的数量
     */
    public void finishLoad(boolean isFirstPage, int countInPage) {
        isLoading = false;
        // A first page of more than 15 rows, or a later page of more than 5, is taken to mean more
        // may follow. A first page of 20 adds the footer; a second page of 3 sets the end text and
        // noMoreData.
        if ((isFirstPage && countInPage > 15) || (!isFirstPage && countInPage > 5)) {
            // The tag holds the footer, so at most one footer is added however often this runs.
            if (getTag() == null) {
                TextView tvLoading = (TextView) View.inflate(context, R.layout.list_item_custom_footer, null);
                tvLoading.setText("正在加载中...");
                addFooterView(tvLoading);
                setTag(tvLoading);
            }
        } else updateFooterText("没有更多数据了", false);
    }

    /**
     * 加载完毕
     *
     * @param pageIndex   第几页
     * @param countInPage 当前页的数量
     */
    public void finishLoad(int pageIndex, int countInPage) {
        // Pages count from 1 here; any other index is treated as a later page.
        finishLoad(pageIndex == 1, countInPage);
    }

    /**
     * 显示Footer
     */
    public void showFooter(String text) {
        // Unlike finishLoad, this leaves noMoreData as it is and sets text only on a newly added
        // footer; an existing footer keeps its text.
        isLoading = false;
        if (getTag() == null) {
            TextView tvLoading = (TextView) View.inflate(context, R.layout.list_item_custom_footer, null);
            tvLoading.setText(text);
            addFooterView(tvLoading);
            setTag(tvLoading);
        }
    }

    /**
     * 隐藏Footer
     */
    public void hideFooter() {
        noMoreData = false;
        // isLoading becomes true, so the scroll listener sends no request until finishLoad,
        // showFooter or updateFooterText clears it.
        isLoading = true;
        Object tag = getTag();
        if (tag != null) {
            removeFooterView((View) tag);
            setTag(null);
        }
    }

    /**
     * 更新尾部文本
     *
     * @param text       文本信息
     * @param hasMoreRes 是否还有更多资源
     */
    public void updateFooterText(String text, boolean hasMoreRes) {
        // noMoreData is updated even without a footer, so end-of-data still stops load-more.
        noMoreData = !hasMoreRes;
        isLoading = false;
        Object tag = getTag();
        if (tag != null) ((TextView) tag).setText(nonNullText(text));
    }

    /**
     * Turns null into an empty string before it reaches setText.
     */
    private String nonNullText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 设置滚动监听事件
     */
    private void initScrollListener() {
        // The request fires only on the change to idle. isLoading is set before the callbacks so a
        // second idle event cannot request again. If both listeners are set, both get onLoadMore.
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 滑动停止，开始执行加载更多的逻辑
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !isLoading && !noMoreData && isAtBottom()) {
                    isLoading = true;
                    if (AutoLoadListView.this.refreshListener != null) {
                        AutoLoadListView.this.refreshListener.onLoadMore();
                    }
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 配合SwipeRefreshLayout使用
                if (swipeRefreshLayout != null) {
                    // getChildAt takes an index among attached children, not an adapter position;
                    // the result is only used when firstVisibleItem is 0, where the two match. A
                    // null child, as in an empty list, counts as being at the top.
                    View firstChildView = view.getChildAt(firstVisibleItem);
                    //第一个可见条目在容器顶部时，即列表滚动到顶部时，允许继续刷新动作
                    boolean enable = firstVisibleItem == 0 && (firstChildView == null || firstChildView.getTop() == 0);
                    swipeRefreshLayout.setEnabled(enable);
                }
            }
        });
    }

    /**
     * 重置加载状态：移除底部并允许再次加载更多
     */
    public void resetLoadState() {
        // Same as hideFooter, so isLoading is left true afterwards.
        hideFooter();
    }

    // <editor-fold desc="刷新回调">
    public void setPullListener(RefreshListener listener) {
        // Java picks the overload by static type: a RefreshListener or PullListener goes here.
        // Each overload fills its own field, so both can be set at once.
        refreshListener = listener;
    }

    public void setPullListener(LoadMoreListener l) {
        loadMoreListener = l;
    }

    /**
     * 设置下拉刷新包裹布局
     *
     * @param srl SwipeRefreshLayout
     */
    public void setSrl(SwipeRefreshLayout srl) {
        // Replaces the layout's refresh listener. The lambda reads refreshListener when a refresh
        // happens, so setPullListener may be called before or after this.
        swipeRefreshLayout = srl;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
            swipeRefreshLayout.setOnRefreshListener(() -> {
                if (refreshListener != null) refreshListener.onRefresh();
            });
        }
    }

    /**
     * 下拉刷新接口
     */
    public interface RefreshListener extends LoadMoreListener {

        /**
         * 下拉刷新
         */
        void onRefresh();
    }

    /**
     * 下拉刷新与上拉加载更多
     */
    public interface PullListener extends RefreshListener {
    }

    /**
     * 上拉加载更多
     */
    public interface LoadMoreListener {

        /**
         * 上拉加载更多
         */
        void onLoadMore();
    }
    // </editor-fold>
}
