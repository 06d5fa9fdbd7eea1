// Stand-in for XListView (me.maxwin.view): pull-to-refresh callback.
package me.maxwin.view;

public interface OnRefreshListener {
    void onRefresh();
}
