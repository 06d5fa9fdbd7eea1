/*
 * Declares the news-posting screen's contract. The presenter publishes a CreateNewsParam or
 * fetches the default avatar and name. The view gets onNewsCreated, showUserInfo or
 * showUserInfoError.
 */
package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.circle.CreateNewsParam;

public interface CreateNewsContract {

    /**
     * createNews takes the whole CreateNewsParam.
     */
    abstract class Presenter extends BasePresenter<CreateNewsContract.View2> {

        /**
         * The view given here must be this contract's View2, which receives the results.
         */
        public Presenter(Context mContext, CreateNewsContract.View2 mView) {
            super(mContext, mView);
        }

        //创建新闻
        public abstract void createNews(CreateNewsParam param);

        //获取默认头像和姓名
        public abstract void loadUserDefaultInfo();
    }


    interface View2 extends BaseView {

        //新闻发布成功
        void onNewsCreated();

        //未获取到默认个人信息
        void showUserInfoError();

        //获取到默认头像和姓名
        void showUserInfo(String face, String trueName);
    }
}
