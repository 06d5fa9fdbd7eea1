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
     * Generic in V, so NewsDetail and Trend keep these delete, comment, collect, praise and share
     * actions with their own narrower view type.
     */
    abstract class Presenter<V extends View2> extends BasePresenter<V> {

        public Presenter(Context mContext, V mView) {
            super(mContext, mView);
        }

        /**
         * A finished delete is reported through View2.onTrendDeleted.
         */
        public abstract void deleteNews(int newsId);

        //获取默认头像和姓名
        public abstract void loadUserDefaultInfo();

        //评论
        public abstract void comment(int role, int trendId, String content, int parentId, int type);

        //收藏
        public abstract void collect(int role, int trendId);

        //取消收藏
        public abstract void cancelCollect(int role, int trendId);

        //点赞
        public abstract void praise(int role, int trendId);

        //分享
        public abstract void share(int role, int trendId);
    }
}
