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

    /**
     * Beyond BaseView, the registration view exposes only navigation.
     */
    interface View2 extends BaseView {

        /**
         * 跳转页面
         *
         * @param clazz
         */
        void openPage(Class<?> clazz);
    }


    abstract class Presenter extends BasePresenter<View2> {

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
         * 显示日期选择对话框
         *
         * @param date
         * @param limit
         * @param minTime
         * @param maxTime
         */
        public abstract void showDatePicker(String date, int minTime, int limit, int maxTime);

        /**
         * 跳转登录
         */
        public abstract void toLogin();

        /**
         * 跳转隐私
         */
        public abstract void toPrivacy();

    }


}
