/*
 * Declares the "my participation" screen, which has three lists: commented, collected and praised.
 * Each list is loaded by role and page and has its own show and error callback. The list actions
 * report back through their own callbacks: cancelCollect to showCollectionDeleted, praise to
 * showPraiseSaved, and deleteComment to showCommentDeleted.
 */
package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;

import java.util.List;

public interface MyParticipationContract {

    interface View2 extends BaseView {

        /**
         * 评论、收藏、点赞三个列表各自的一页数据
         */
        void showCommentedList(List<MyParticipationBean> myParticipationList);

        /**
         * Gets one page of collected trends; a failed load goes to showCollectionError instead.
         */
        void showCollectedList(List<MyParticipationBean> myParticipationList);

        /**
         * Gets one page of praised trends; a failed load goes to showPraiseError instead.
         */
        void showPraisedList(List<MyParticipationBean> myParticipationList);

        //评论列表加载失败
        void showListError();

        //收藏列表加载失败
        void showCollectionError();

        //点赞列表加载失败
        void showPraiseError();

        //取消收藏成功
        void showCollectionDeleted();

        //取消点赞成功
        void showPraiseSaved();

        //删除评论成功
        void showCommentDeleted();
    }

    /**
     * deleteComment takes only commentId. Every other call takes the role and a page or trendId.
     */
    abstract class Presenter extends BasePresenter<MyParticipationContract.View2> {

        /**
         * The view passed here is where all three lists and their errors are delivered.
         */
        public Presenter(Context mContext, MyParticipationContract.View2 mView) {
            super(mContext, mView);
        }

        //删除评论
        public abstract void deleteComment(int commentId);

        //加载评论过的动态
        public abstract void loadCommentedTrends(int role, int page);

        //加载收藏的动态
        public abstract void loadCollectedTrends(int role, int page);

        //加载点赞过的动态
        public abstract void loadPraisedTrends(int role, int page);

        //取消收藏
        public abstract void cancelCollect(int role, int trendId);

        //点赞
        public abstract void praise(int role, int trendId);

    }
}
