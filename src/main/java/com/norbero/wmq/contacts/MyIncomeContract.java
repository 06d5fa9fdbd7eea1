/*
 * Pairs an income view with an abstract presenter that loads one page of one income type. The view
 * separately handles a progress state, the MyIncomeResult, an error with a click listener, and a
 * retry callback.
 */
package com.norbero.wmq.contacts;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.MyIncomeResult;

public interface MyIncomeContract {

    interface MyIncomeView extends BaseView {

        void showProgressView();

        void showMyIncome(MyIncomeResult result);

        /**
         * showError carries the raw HttpException together with a message and an OnClickListener
         * that the view can attach to its error display.
         */
        void showError(HttpException error, String s, View.OnClickListener onClickListener);

        void onRetry();
    }

    abstract class MyIncomePresenter extends BasePresenter<MyIncomeView> {

        public MyIncomePresenter(Context context, MyIncomeView view) {
            super(context, view);
        }

        /**
         * Both a page number and a type string are passed, so each call names one page of one
         * income type.
         */
        public abstract void loadMyIncome(int page, String type);
    }
}
