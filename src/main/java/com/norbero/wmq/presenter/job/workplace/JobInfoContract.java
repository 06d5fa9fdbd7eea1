/*
 * Declares the presenter and view pair for a single job's details: loading them, changing the
 * job's state, closing or deleting the job, and deleting a video. Every presenter method returns
 * void. JobInfoView has separate callbacks for pay info, job info, an error message, a plain
 * message, a state change and a deleted video.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;

public interface JobInfoContract {

    interface JobInfoView extends BaseView {

        void showJobPayInfo(JobPayBean jobPay);

        void showJobInfo(JobInfoBean jobInfo);

        void showJobError(String msg);

        void showJobMessage(String msg);

        void onJobStateChanged();

        void onVideoDeleted();
    }

    abstract class JobInfoPresenter extends BasePresenter<JobInfoView> {
        public JobInfoPresenter(Context context, JobInfoView view) {
            super(context, view);
        }

        public abstract void loadJobInfo(int jobId);

        /**
         * setJobState, deleteVideo and closeJob all take two ints. Only the method chosen tells
         * them apart, not the types.
         */
        public abstract void setJobState(int jobId, int state);

        public abstract void deleteVideo(int type, int companyId);

        public abstract void closeJob(int jobId, int status);

        /**
         * The second int of deleteJob is a type, while the second int of closeJob is a status.
         */
        public abstract void deleteJob(int jobId, int type);
    }

}
