package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface BaseNewsContract {

    /**
     * Base view shared by news screens. Sub-interfaces add their own callbacks.
     */
    interface View2 extends BaseView {

        void showUserInfo(String face, String name);

        void onCollectSuccess();

        void onCancelCollectSuccess();

        void onTrendDeleted();

        void onShareSuccess();

        void onCommentSuccess();

        void onPraiseSuccess();

        void onUserInfoFailed();
    }

    /**
     * Generic in V, so NewsDetail and Trend keep these delete, praise and share actions with their
     * own narrower view type.
     */
    abstract class Presenter<V extends View2> extends BasePresenter<V> {

        public Presenter(Context mContext, V mView) {
            super(mContext, mView);
        }

        /**
         * A finished delete is reported through View2.onTrendDeleted.
         */
        public abstract void deleteNews(int newsId);

        //刷新点赞数据
        public abstract void refreshPraise();

        //点赞分享
        public abstract void praise(int viewId, int newsId, String praiseContent, int praiseState, int type);

        //下拉刷新点赞数据
        public abstract void pullRefreshPraise(int viewId, int newsId);

        //上拉刷新点赞数据
        public abstract void loadMorePraise(int viewId, int newsId);

        //刷新分享数据
        public abstract void refreshShare(int viewId, int newsId);

        //分享
        public abstract void share(int viewId, int newsId);
    }
}
