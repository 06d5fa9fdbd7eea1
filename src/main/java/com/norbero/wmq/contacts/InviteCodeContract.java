/*
 * Pairs a view that receives one advantage string with an abstract presenter whose load method
 * takes an untyped Object. The constructor only hands the Context and view to BasePresenter.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface InviteCodeContract {

    interface InviteCodeView extends BaseView {

        void showMyAdvantage(String advantage);
    }

    abstract class InviteCodePresenter extends BasePresenter<InviteCodeView> {

        public InviteCodePresenter(Context context, InviteCodeView view) {
            super(context, view);
        }

        /**
         * The Object parameter lets callers pass any value, and its expected shape is not fixed
         * here.
         */
        public abstract void loadMyAdvantage(Object param);
    }
}
