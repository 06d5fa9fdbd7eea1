package com.norbero.wmq.presenter.job;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;

import java.util.List;

public interface JobClassContract {

    interface JobClassView extends BaseView {
        /**
         * parentId is handed back together with the list.
         */
        void showJobClasses(int parentId, List<JobClassResult_V2> classList);
    }

    abstract class JobClassPresenter extends BasePresenter<JobClassView> {
        public JobClassPresenter(Context context, JobClassView view) {
            super(context, view);
        }

        public abstract void loadJobClasses(int parentId);

        public abstract void selectJobClass(JobClassResult_V2 jobClass, String key);

        /**
         * userid and jobId are typed Object, so the compiler checks nothing about what callers pass
         * in.
         */
        public abstract void saveJobClass(Object userid, Object jobId, String key);
    }

}
