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
     * Extends the shared news actions. getTrendList takes (topicId, type, row), and praiseShare
     * takes whateverId as its first argument.
     */
    abstract class Presenter extends BaseNewsContract.Presenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //获取首页详情
        public abstract void getTrendList(int topicId, int type, int row);

        //刷新列表
        public abstract void refreshList(int viewId, int topicId, int newsId);

        //上拉刷新评论数据
        public abstract void loadMoreComments(int reviewId);

        //刷新分享数据
        public abstract void refreshShareList(int viewId, int newsId);

        //刷新评论数据
        public abstract void refreshCommentList(int viewId, int newsId);

        //点赞分享
        public abstract void praiseShare(int whateverId, int newsId);
    }
}
