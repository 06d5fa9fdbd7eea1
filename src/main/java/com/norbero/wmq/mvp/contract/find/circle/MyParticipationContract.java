package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;

import java.util.List;

public interface MyParticipationContract {

    interface View2 extends BaseView {

        /**
         * showAllList and showHotList replace the list, while appendList adds a load-more page to
         * it.
         */
        void showAllList(List<MyParticipationBean> myParticipationList);

        void showHotList(List<MyParticipationBean> myParticipationList);

        void appendList(List<MyParticipationBean> myParticipationList);

        //上拉加载失败
        void onLoadMoreFailed();

        //下拉刷新失败
        void onRefreshFailed();

        /**
         * This is kept apart from the success and failure callbacks, so it is reached whatever the
         * outcome.
         */
        void onRequestFinished();

        //暂无数据
        void showEmpty();

        //加载更多成功
        void onLoadMoreSuccess();

        //刷新成功
        void onRefreshSuccess();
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
