/*
 * Declares a view with two string callbacks and a success callback, and a presenter that loads,
 * deletes and submits items keyed by type and company id.
 */
package com.norbero.wmq.mvp.contract.auth;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

/**
 * 企业认证付费: 提交认证资料, 生成支付宝/微信订单
 */
public interface AuthOrderContract {

    interface View extends BaseView {
        /**
         * 支付宝订单(JSON)
         */
        void showFirstError(String data);

        /**
         * 微信支付订单(JSON)
         */
        void showSecondError(String data);

        /**
         * 认证资料已提交
         */
        void showSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void loadItems(int type, int companyId);

        public abstract void deleteItem(int type, int companyId);

        /**
         * Besides type and company id, it carries the license image and the work image as strings.
         */
        public abstract void submit(int type, int companyId, String licenseImg, String workImg);
    }
}
