/*
 * Declares a paired view and abstract presenter for a paged list of JobResult_V2. The presenter's
 * constructor hands the context and the view to BasePresenter, and its load method asks for one
 * page.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;

import java.util.List;

/**
 * 收藏了我的职位(分页, stamp 为上次结果的标记)
 */
public interface JobResultContract {

    /**
     * The view also takes BaseView's toast, loading and retry calls, so one implementer handles
     * both the list and its feedback.
     */
    interface JobResultView extends BaseView {
        void onDataLoaded(List<JobResult_V2> result);
    }

    abstract class JobResultPresenter extends BasePresenter<JobResultView> {

        public JobResultPresenter(Context context, JobResultView view) {
            super(context, view);
        }

        public abstract void loadCollectedMeJobPage(int page, String stamp);
    }
}
