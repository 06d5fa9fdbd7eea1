package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;

import java.util.List;

public interface ReleaseNewsContract {

    interface View2 extends BaseView {
        //刷新
        void showNewsList(List<ReleaseNewsBean> myParticipationList);

        //上拉加载
        void appendNewsList(List<ReleaseNewsBean> myParticipationList);
    }

    /**
     * refresh needs only authorId and viewId. loadMore also needs row and topicId to continue
     * from.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //刷新数据
        public abstract void refresh(int authorId, int viewId);

        //上拉加载
        public abstract void loadMore(int authorId, int viewId, int row, int topicId);

    }
}
