/*
 * Declares an MVP pair that adds nothing to BaseView or BasePresenter. The presenter only passes
 * its Context and view to the base constructor.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface SimpleContract {

    interface SimpleView extends BaseView {

    }

    abstract class SimplePresenter extends BasePresenter<SimpleView> {

        public SimplePresenter(Context context, SimpleView view) {
            super(context, view);
        }

    }
}
