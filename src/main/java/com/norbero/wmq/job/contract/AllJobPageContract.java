/*
 * Pairs a view that receives a list of job results or a bare load-error signal with a presenter
 * that requests one page of jobs by page number and category id. The other filters go in a
 * GetAllJobPage object, and the presenter can also report whether a request is pending.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;

import java.util.List;

/**
 * 按分类分页加载全部职位
 */
public interface AllJobPageContract {

    interface AllJobPageView extends BaseView {
        void showJobPage(List<GetAllJobPageBean_V2> listData);

        void onLoadError();
    }

    abstract class AllJobPagePresenter extends BasePresenter<AllJobPageView> {

        public AllJobPagePresenter(Context context, AllJobPageView view) {
            super(context, view);
        }

        /**
         * The page, the category and the filter object all go in through one call.
         */
        public abstract void loadAllJobPage(int page, int categoryId, GetAllJobPage map);

        /**
         * 是否有请求正在进行
         */
        public abstract boolean isLoading();
    }
}
