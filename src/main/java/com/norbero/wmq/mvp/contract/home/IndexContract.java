package com.norbero.wmq.mvp.contract.home;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;

import java.util.List;

/**
 * Home screen. Both loads return nothing and deliver through showIndexList and showBankRecords.
 */
public interface IndexContract {

    interface View2 extends BaseView {

        /**
         * 课程列表
         *
         * @param indexBeens
         */
        void showIndexList(List<IndexBean> indexBeens);

        /**
         * 显示本周累计
         *
         * @param bankRecords
         */
        void showBankRecords(List<BankRecords> bankRecords);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * outsourceType is passed as given. The course list comes back through View2.showIndexList.
         */
        public abstract void loadCourses(int outsourceType);

        /**
         * 显示本周累计
         */
        public abstract void loadWeeklyTotal();
    }
}
