package com.norbero.wmq.mvp.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.login.LoginParam;

import java.util.Map;

/**
 * Login screen contract. The presenter does navigation through View2's jump methods instead of
 * returning results.
 */
public interface LoginContract {

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * Hands the context and view to BasePresenter, which the login actions rely on.
         */
        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * 账号登录
         *
         * @param loginParam
         */
        public abstract void login(LoginParam loginParam);

        /**
         * 验证码登录，未注册时进入注册页
         *
         * @param loginParam
         */
        public abstract void loginByCode(LoginParam loginParam);

        /**
         * 获取登录验证码
         *
         * @param phone
         */
        public abstract void getLoginCaptcha(String phone);

        /**
         * Takes the result as Object, so implementations must check its type before using it.
         */
        public abstract void handleResult(Object baseResult);

        /**
         * 校验手机号和邀请码，通过后去注册
         */
        public abstract void verifyInviteCode(String phone, String inviteCode);

        public abstract void startLocation();

        /**
         * The third-party authorization values arrive as a string map. The platform type is passed
         * apart from them.
         */
        public abstract void thirdPartyLogin(Map<String, String> map, String type);

        /**
         * 获取求职状态后进入对应页面
         */
        public abstract void checkWorkStateAndRoute();

        /**
         * 获取并缓存 App 参数
         */
        public abstract void loadAppValues();

        /**
         * 获取公司信息后进入对应页面
         */
        public abstract void loadCompanyInfo();

    }

    interface View2 extends BaseView {
        /**
         * 发送验证码的结果码：0 开始倒计时，1 恢复按钮
         */
        void showErrorCode(int code);

        /**
         * 跳转页面
         *
         * @param clazz
         */
        void openPage(Class<?> clazz);

        /**
         * 跳转页面
         *
         * @param clazz
         * @param data 手机号或第三方平台类型
         */
        void openPageWithData(Class<?> clazz, Object data);


    }


}
