/*
 * Declares a view and abstract presenter for a paged list of JobResult_V2. The presenter binds to
 * its view through BasePresenter's constructor and exposes one abstract page request.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;

import java.util.List;

/**
 * 看过我的职位(分页, stamp 为上次结果的标记)
 */
public interface JobSearchContract {

    interface JobSearchView extends BaseView {
        /**
         * The view receives each loaded page as a list. Its toast, loading and retry callbacks
         * come from BaseView.
         */
        void showResumes(List<JobResult_V2> result);
    }

    abstract class JobSearchPresenter extends BasePresenter<JobSearchView> {

        public JobSearchPresenter(Context context, JobSearchView view) {
            super(context, view);
        }

        public abstract void loadScannedMeJobPage(int page, String stamp);
    }
}
