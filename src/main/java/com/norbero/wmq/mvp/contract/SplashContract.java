/*
 * Declares a splash view that is told when startup may begin and which page class to open, and a
 * presenter covering location, update checks, app settings, login, routing, company info and
 * launch banners saved on the device.
 */
package com.norbero.wmq.mvp.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.login.LoginParam;

import java.util.List;

/**
 * 启动页: 检查更新、加载 App 配置、自动登录后决定进入的页面
 */
public interface SplashContract {

    interface SplashView extends BaseView {
        /**
         * App 配置加载完成, 可以开始启动流程
         */
        void onStartup();

        /**
         * 目标页面已确定
         */
        void onTargetReady(Class<?> target);
    }

    abstract class SplashPresenter extends BasePresenter<SplashView> {

        public SplashPresenter(Context context, SplashView view) {
            super(context, view);
        }

        public abstract void startLocation();

        public abstract void checkUpdate();

        public abstract void loadAppValues();

        /**
         * autoLogin takes a flag that hides loading, while login takes one that shows it, so the
         * two flags read in opposite senses.
         */
        public abstract void autoLogin(boolean hideLoading);

        public abstract void login(LoginParam param, boolean isShowLoading);

        public abstract void gotoLogin();

        public abstract void checkWorkStateAndRoute();

        public abstract void loadCompanyInfo();

        /**
         * The result is passed as an untyped Object.
         */
        public abstract void gotoHome(Object result);

        /**
         * 本地保存的启动广告
         */
        public abstract List<BannersBean> getBanners();
    }
}
