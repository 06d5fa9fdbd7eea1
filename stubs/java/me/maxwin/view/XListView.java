// Stand-in for XListView (me.maxwin.view): a ListView with one header row (tap = pull to refresh)
// and a footer row (tap = load more). The header always takes list position 0.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private String refreshTime = "";
    private String footerHint = "查看更多";
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        // Only a tap refreshes in this stub; the library refreshes when the header is pulled down
        // past its height.
        header.setOnClickListener(v -> autoRefresh());
        footer = row(context);
        // Load more starts only from a footer tap here; the library also starts it when the list
        // is pulled up at its end.
        footer.setOnClickListener(v -> startLoadMore());
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        updateHeader();
        updateFooter();
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPullRefreshEnable(OnRefreshListener listener) {
        refreshListener = listener;
        updateHeader();
    }

    public void setPullLoadEnable(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        refreshTime = time == null ? "" : time;
        updateHeader();
    }

    /** 头部、底部回到初始状态 */
    public void reset() {
        refreshing = false;
        loadingMore = false;
        noMore = false;
        updateHeader();
        updateFooter();
    }

    /** 显示刷新状态并回调 onRefresh */
    public void autoRefresh() {
        if (refreshListener == null || refreshing) return;
        refreshing = true;
        updateHeader();
        refreshListener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        updateHeader();
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    /** 底部显示提示文字，不再加载更多 */
    public void showNoMoreData(String text) {
        noMore = true;
        loadingMore = false;
        footer.setText(text);
        footer.setVisibility(loadMoreListener == null ? GONE : VISIBLE);
    }

    /** 设置底部提示文字，并重新允许加载更多 */
    public void setFooterHint(String hint) {
        footerHint = hint;
        noMore = false;
        loadingMore = false;
        updateFooter();
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loadingMore || noMore) return;
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private void updateHeader() {
        header.setVisibility(refreshListener == null ? GONE : VISIBLE);
        header.setText(refreshing ? "正在刷新..." : "下拉刷新 " + refreshTime);
    }

    private void updateFooter() {
        if (noMore) return;
        footer.setVisibility(loadMoreListener == null ? GONE : VISIBLE);
        footer.setText(loadingMore ? "正在加载..." : footerHint);
    }
}
