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

        /**
         * The loading indicator is shown and hidden by separate calls, so every path that shows it
         * needs a matching hide.
         */
        void showJobLoading();

        void hideJobLoading();
    }

    abstract class JobInfoPresenter extends BasePresenter<JobInfoView> {
        public JobInfoPresenter(Context context, JobInfoView view) {
            super(context, view);
        }

        public abstract void loadJobInfo(int jobId);

        /**
         * updateJobInfo, publishJob and closeJob all take (int jobId, int status). Only the method
         * chosen tells them apart, not the types.
         */
        public abstract void updateJobInfo(int jobId, int status);

        public abstract void publishJob(int jobId, int status);

        public abstract void closeJob(int jobId, int status);

        public abstract void deleteJob(int jobId, int type);
    }

}
