package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;

import java.util.List;

public interface ReleaseNewsContract {

    interface View2 extends BaseView {
        //我的动态
        void showMyTrends(List<ReleaseNewsBean> trends);

        //好友的动态
        void showFriendTrends(List<ReleaseNewsBean> trends);
    }

    /**
     * loadMyTrends needs only role and lastId. loadFriendTrends also needs the friend's role and id.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //我的动态
        public abstract void loadMyTrends(int role, int lastId);

        //好友的动态
        public abstract void loadFriendTrends(int role, int lastId, int bRole, int friendsId);

    }
}
