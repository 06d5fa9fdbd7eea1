/*
 * Pairs a view that has a single latest-version callback with an abstract presenter that declares
 * logout and checkUpdate. Both presenter methods take no arguments.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface RefreshContract {

    interface RefreshView extends BaseView {

        /**
         * Called by checkUpdate when no newer version is offered.
         */
        void onLatestVersion();
    }

    abstract class RefreshPresenter extends BasePresenter<RefreshView> {

        public RefreshPresenter(Context context, RefreshView view) {
            super(context, view);
        }

        /**
         * logout has no matching callback in RefreshView.
         */
        public abstract void logout();

        public abstract void checkUpdate();
    }
}
