package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface RefreshContract {

    interface RefreshView extends BaseView {

        /**
         * A single completion callback is shared by refresh and load-more, so the view cannot tell
         * which one finished.
         */
        void onRefreshComplete();
    }

    abstract class RefreshPresenter extends BasePresenter<RefreshView> {

        public RefreshPresenter(Context context, RefreshView view) {
            super(context, view);
        }

        public abstract void refreshData();

        public abstract void loadMoreData();
    }
}
