package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.bean.find.circle.TrendListBean;

public interface TrendContract {

    /**
     * Adds the list, hide, follow and comment-delete callbacks of the circle screen on top of the
     * shared news callbacks.
     */
    interface View2 extends BaseNewsContract.View2 {

        //隐藏动态成功
        void onHideSuccess();

        //获取动态列表成功
        void showTrendList(TrendListBean trendList);

        //加载失败
        void onLoadFailed();

        //取消隐藏成功
        void onCancelHideSuccess();

        //停止关注成功
        void onCancelFollowSuccess();

        //恢复关注成功
        void onRevokeCancelFollowSuccess();

        //删除评论成功
        void onCommentDeleted();
    }

    /**
     * Extends the shared news actions. cancelFollow and revokeCancelFollow take (role, bUserId,
     * bUserRole); hideTrend and cancelTrendHide take (role, trendId).
     */
    abstract class Presenter extends BaseNewsContract.Presenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //停止关注
        public abstract void cancelFollow(int role, int bUserId, int bUserRole);

        //恢复关注
        public abstract void revokeCancelFollow(int role, int bUserId, int bUserRole);

        //删除评论
        public abstract void deleteComment(int commentId);

        //获取动态列表
        public abstract void loadTrendList(int role, int lastId);

        //隐藏动态
        public abstract void hideTrend(int role, int trendId);

        //取消隐藏
        public abstract void cancelTrendHide(int role, int trendId);
    }
}
