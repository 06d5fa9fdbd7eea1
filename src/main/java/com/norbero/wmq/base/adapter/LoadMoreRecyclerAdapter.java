/*
 * Adds paging on top of BaseListRecyclerAdapter. The constructor gives the RecyclerView a
 * LinearLayoutManager plus a scroll listener that calls the OnLoadMoreListener as the list end
 * nears. Two flags gate requests: loadMoreEnabled, set from each page's result size, and loading,
 * set when a request fires and cleared by removeLoadingFooter. Results come back through
 * setPageData or onDataLoaded, which both clear loading before deciding whether another page may
 * follow.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;

import java.util.List;

public abstract class LoadMoreRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends BaseListRecyclerAdapter<T, V> {
    protected static final int loadMoreLayoutRes = R.layout.layout_pull_haitun;
    protected static final int noLoadMoreFlag = -99;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;
    private boolean loadMoreEnabled = false;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int loadMoreThreshold = 5;
    private int pageSize = 15;

    public LoadMoreRecyclerAdapter(Context context, RecyclerView recyclerView, List<T> list) {
        super(context, list);
        // This replaces any layout manager already set. The scroll listener below casts to
        // LinearLayoutManager and relies on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMoreEnabled) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Request the next page once the list end comes within the threshold
                    if (!loading && firstPosition <= lastPosition + loadMoreThreshold) {
                        if (isNotEmpty(loadMoreListener)) {
                            // loading is set only when a listener exists, so scrolling with no
                            // listener never blocks later requests.
                            loading = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void removeLoadingFooter() {
        if (loading) {
            loading = false;
            // While loading is true, whichever element is last is removed, and no change
            // notification is sent here. setPageData follows it with notifyDataSetChanged.
            getData().remove(getItemCount() - 1);
        }
    }

    /**
     * Keeps loading on only when the result fills pageSize: 15 or more items enable it, fewer
     * disable it.
     */
    public void updateLoadMoreState(int resultSize) {
        setLoadMoreEnabled(resultSize >= pageSize);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

	public void setPageData(List<T> list, int pageIndex, BaseListRecyclerAdapter.ItemSupplier<T> header) {
		removeLoadingFooter();

		List<T> data = getData();
		// Page 1 replaces the data: the list is cleared, and a supplied header item becomes
		// element 0 before the page is appended.
		if (pageIndex == 1) {
			data.clear();
			if (header != null) data.add(0, header.get());
		}
		if (isNotEmpty(list)) {
			data.addAll(list);
			updateLoadMoreState(list.size());
		} else {
			// A null or empty page turns paging off whatever its index, and the list keeps only
			// what it already held.
			setLoadMoreEnabled(false);
		}
		notifyDataSetChanged();
	}

    public void setPageData(List<T> list, int pageIndex) {
		setPageData(list, pageIndex, null);
    }

    /**
     * Only the loading flags change here; the caller updates the list and notifies the adapter
     * itself.
     */
    public void onDataLoaded(List<T> list) {
        removeLoadingFooter();
        if (isNotEmpty(list)) {
            updateLoadMoreState(list.size());
        } else {
            setLoadMoreEnabled(false);
        }
    }

    public static class LoadMoreHolder extends BaseViewHolder {
        @BindView(R.id.givLoading)
		ImageView givLoading;

		public LoadMoreHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);
            // givLoading is already bound by BaseViewHolder's constructor, so the image can be
            // loaded into it here.
            ImageUtil.loadImageSource(view.getContext(), R.mipmap.icon_haitun_loading, givLoading);
        }
    }

    public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
