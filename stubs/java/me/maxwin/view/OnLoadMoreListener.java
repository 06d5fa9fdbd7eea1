// Stand-in for XListView (me.maxwin.view): load-more callback.
package me.maxwin.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
