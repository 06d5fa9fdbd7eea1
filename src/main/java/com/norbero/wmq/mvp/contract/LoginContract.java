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
         * 检查手机号码是否存在
         *
         * @param loginParam
         */
        public abstract void checkPhoneExists(LoginParam loginParam);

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
         * 校验手机号和邀请码（邀请码作为密码传入），通过后去注册
         */
        public abstract void loginWithPassword(String phone, String password);

        public abstract void onLoginSuccess();

        /**
         * The third-party authorization values arrive as a string map. Gender is passed apart from
         * them.
         */
        public abstract void thirdPartyLogin(Map<String, String> token, String gender);

        /**
         * 跳转注册
         */
        public abstract void toRegister();

        /**
         * 获取并缓存 App 参数
         */
        public abstract void logout();

        /**
         * 跳转企业端
         */
        public abstract void toEnterprise();

    }

    interface View2 extends BaseView {
        /**
         * 跳转注册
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
         * @param action 1：企业；2：学员
         */
        void openPageWithData(Class<?> clazz, Object action);


    }


}
