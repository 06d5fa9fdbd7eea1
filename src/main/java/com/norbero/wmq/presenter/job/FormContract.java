package com.norbero.wmq.presenter.job;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface FormContract {

    interface FormView extends BaseView {
        void showSubmitResult();
    }

    abstract class FormPresenter extends BasePresenter<FormView> {
        public FormPresenter(Context context, FormView view) {
            super(context, view);
        }

        /**
         * All four fields are Strings passed by position, so swapping fullName and position, for
         * example, still compiles.
         */
        public abstract void submitForm(String face, String trueName, String fullName, String position);
    }


}
