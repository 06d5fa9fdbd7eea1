/*
 * Pairs a view that takes a list of getMyActivePageBean with an abstract presenter that loads by a
 * single int id. The constructor forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contract.mine.activities;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;

import java.util.List;

public interface ActivePageContract {

    interface ActivePageView extends BaseView {

        void showActivePages(List<getMyActivePageBean> datas);
    }

    abstract class ActivePagePresenter extends BasePresenter<ActivePageView> {

        public ActivePagePresenter(Context context, ActivePageView view) {
            super(context, view);
        }

        /**
         * The int id is the only input, and results come back as a list through showActivePages.
         */
        public abstract void loadActivePages(int id);
    }
}
