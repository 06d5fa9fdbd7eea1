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
        void showList(List<MyParticipationBean> myParticipationList);

        void showMore(List<MyParticipationBean> myParticipationList);

        void showEmpty(List<MyParticipationBean> myParticipationList);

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
     * refreshAll takes only topicId. Every other load also needs row.
     */
    abstract class Presenter extends BasePresenter<MyParticipationContract.View2> {

        public Presenter(Context mContext, MyParticipationContract.View2 mView) {
            super(mContext, mView);
        }

        //刷新全部数据
        public abstract void refreshAll(int topicId);

        //刷新热门数据
        public abstract void refreshHot(int topicId, int row);

        //上拉加载全部数据
        public abstract void loadMoreAll(int topicId, int row);

        //上拉加载热门数据
        public abstract void loadMoreHot(int topicId, int row);

        //下拉刷新全部数据
        public abstract void pullRefreshAll(int topicId, int row);

        //下拉刷新热门数据
        public abstract void pullRefreshHot(int topicId, int row);

    }
}
