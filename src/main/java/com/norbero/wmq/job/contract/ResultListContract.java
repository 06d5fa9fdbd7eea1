/*
 * Pairs a view with an abstract presenter for a paged JobResult_V2 list. The constructor passes
 * the context and the view to BasePresenter, and subclasses implement the page request.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;

import java.util.List;

/**
 * 我收藏的职位(分页, stamp 为上次结果的标记)
 */
public interface ResultListContract {

    interface ResultListView extends BaseView {
        void onDataLoaded(List<JobResult_V2> result);
    }

    abstract class ResultListPresenter extends BasePresenter<ResultListView> {

        public ResultListPresenter(Context context, ResultListView view) {
            super(context, view);
        }

        /**
         * Takes a page number and a stamp. The view's onDataLoaded and its BaseView callbacks are
         * the only outputs declared here.
         */
        public abstract void loadJobCollectPage(int page, String stamp);
    }
}
