/*
 * Declares the presenter and view pair for a paged list of MyJobPage_result items and for changing
 * a job's display state. Both presenter methods return void. The view gets the page through
 * showMyJobs and a display state through showMyJobStatus.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;

import java.util.List;

public interface MyJobContract {

    interface MyJobView extends BaseView {
        void showMyJobs(List<MyJobPage_result> jobList);

        void showMyJobStatus(int displayState);
    }

    abstract class MyJobPresenter extends BasePresenter<MyJobView> {
        public MyJobPresenter(Context context, MyJobView view) {
            super(context, view);
        }

        public abstract void loadMyJobs(int toPage);

        /**
         * jobId comes before displayState, and both are int, so transposed arguments compile
         * without warning.
         */
        public abstract void updateMyJob(int jobId, int displayState);
    }

}
