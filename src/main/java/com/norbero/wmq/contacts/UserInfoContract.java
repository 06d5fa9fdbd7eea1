/*
 * Pairs a user-info view with an abstract presenter. The view has three show methods, each taking
 * a different bean: recruit user info, HR recruit user info and VIP info. The presenter declares
 * three parameterless load methods plus logout.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;

public interface UserInfoContract {

    interface UserInfoView extends BaseView {

        void showUserInfo(GetRecruitUserInfoBean recruitUserInfoBean);

        void showHrUserInfo(GetHrRecruitUserInfoBean hrRecruitUserInfoBean);

        /**
         * showVipInfo takes the same MyVipBean type that MyVipContract and VipOrderContract use.
         */
        void showVipInfo(MyVipBean myVipBean);
    }

    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {

        public UserInfoPresenter(Context context, UserInfoView view) {
            super(context, view);
        }

        /**
         * None of the load methods take arguments, so any user identity has to come from outside
         * the call.
         */
        public abstract void loadUserInfo();

        public abstract void loadHrUserInfo();

        public abstract void loadVipInfo();

        /**
         * logout has no show method of its own in this view.
         */
        public abstract void logout();
    }
}
