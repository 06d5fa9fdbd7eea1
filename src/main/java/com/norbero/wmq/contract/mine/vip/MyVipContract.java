/*
 * Pairs a view that takes one MyVipBean with an abstract presenter whose load method has no
 * arguments. The constructor only forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contract.mine.vip;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.vip.MyVipBean;

public interface MyVipContract {

    interface MyVipView extends BaseView {

        void showMyVip(MyVipBean myVipBean);
    }

    abstract class MyVipPresenter extends BasePresenter<MyVipView> {

        public MyVipPresenter(Context context, MyVipView view) {
            super(context, view);
        }

        public abstract void loadMyVip();
    }
}
