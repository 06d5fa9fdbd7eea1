package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.NewsSharePraiseBean;

import java.util.List;

public interface NewsPraiseContract {

    interface View2 extends BaseView {

        void showPraiseList(List<NewsSharePraiseBean> myParticipationList);

        void onShareLoadFailed();

        void onPraiseLoadFailed();

        //分享列表
        void showShareList(List<NewsSharePraiseBean> myParticipationList);
    }

    /**
     * Both methods take the same (id, role, page). Share results go to
     * showShareList, praise results go to showPraiseList.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //分享列表
        public abstract void loadShareList(int id, int role, int page);

        //点赞列表
        public abstract void loadPraiseList(int id, int role, int page);

    }
}
