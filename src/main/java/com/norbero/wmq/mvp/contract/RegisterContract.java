/*
 * Pairs the registration screen with its presenter. The presenter submits job-seeker or enterprise
 * registration data, records which step the user left on, and then routes onward through
 * checkWorkStateAndRoute or loadCompanyInfo. The view declares only openPage, so the outcomes
 * named here reach the screen as page jumps.
 */
package com.norbero.wmq.mvp.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;

/**
 * 类描述：   注册相关
 */

public interface RegisterContract {

    interface View2 extends BaseView {

        /**
         * 跳转页面
         *
         * @param clazz
         */
        void openPage(Class<?> clazz);
    }


    abstract class Presenter extends BasePresenter<View2> {

        /**
         * Context and view go straight to BasePresenter; this class keeps no state of its own.
         */
        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * 提交注册信息:求职者
         *
         * @param registerInfoPuBean
         */
        public abstract void submitJobSeeker(RegisterInfoPuBean registerInfoPuBean);

        /**
         * 提交注册信息：企业
         *
         * @param registerInfoEuBean
         */
        public abstract void submitEnterprise(RegisterInfoEuBean registerInfoEuBean);

        /**
         * 记录离开注册页时所在的步骤
         *
         * @param mobile
         * @param registerType
         * @param step
         * @param stopTo
         */
        public abstract void recordExitStep(String mobile, int registerType, int step, int stopTo);

        /**
         * 获取求职状态后进入对应页面
         */
        public abstract void checkWorkStateAndRoute();

        /**
         * 获取公司信息后进入对应页面
         */
        public abstract void loadCompanyInfo();

    }


}
