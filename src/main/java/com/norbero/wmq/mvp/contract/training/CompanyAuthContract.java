/*
 * Declares company authentication by step. The presenter fetches the auth info for a step or
 * submits a path for a step. The view gets showAuthInfo or onSubmitSuccess.
 */
package com.norbero.wmq.mvp.contract.training;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.company.GetAuthInfo;

public interface CompanyAuthContract {

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        public abstract void getAuthInfo(int step);

        /**
         * The path string is the only payload beside the step.
         */
        public abstract void submitAuth(int step, String path);

    }


    interface View2 extends BaseView {

        void onSubmitSuccess();

        void showAuthInfo(GetAuthInfo authInfo);
    }
}
