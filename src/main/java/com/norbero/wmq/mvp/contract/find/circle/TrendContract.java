package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.bean.find.circle.TrendListBean;

public interface TrendContract {

    /**
     * Adds separate refresh hooks for the news, share and comment lists on top of the shared news
     * callbacks.
     */
    interface View2 extends BaseNewsContract.View2 {

        //获取新闻列表成功
        void onNewsListLoaded();

        //获取评论列表成功
        void showTrendList(TrendListBean trendList);

        //加载失败
        void onLoadFailed();

        //刷新新闻列表
        void refreshNewsList();

        //刷新分享列表
        void refreshShareList();

        //刷新评论列表
        void refreshCommentList();

        //获取列表成功
        void onListLoaded();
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
