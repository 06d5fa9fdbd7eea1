package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.CreateNewsParam;

public interface CreateNewsContract {

    /**
     * createNews takes the whole CreateNewsParam even though the parameter is named viewId.
     */
    abstract class Presenter extends BasePresenter<CreateNewsContract.View2> {

        public Presenter(Context mContext, CreateNewsContract.View2 mView) {
            super(mContext, mView);
        }

        //创建新闻
        public abstract void createNews(CreateNewsParam viewId);

        //获取验证码
        public abstract void getCaptcha();
    }


    interface View2 extends BaseView {

        //新闻发布成功
        void onNewsCreated();

        /**
         * canSend in onCaptchaSent comes as a String, not a boolean.
         */
        void onCreateFailed();

        //获取验证码成功
        void onCaptchaSent(String phone, String canSend);
    }
}
