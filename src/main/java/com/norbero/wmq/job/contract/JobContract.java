/*
 * Pairs a view that receives a list of JobResult_V2 with a presenter whose single call loads one
 * page.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;

import java.util.List;

/**
 * 聊过的职位(分页, stamp 为上次结果的标记)
 */
public interface JobContract {

    interface JobView extends BaseView {
        void onDataLoaded(List<JobResult_V2> result);
    }

    abstract class JobPresenter extends BasePresenter<JobView> {

        public JobPresenter(Context context, JobView view) {
            super(context, view);
        }

        /**
         * It takes a page number together with the stamp string from earlier results.
         */
        public abstract void loadChatJobPage(int page, String stamp);
    }
}
