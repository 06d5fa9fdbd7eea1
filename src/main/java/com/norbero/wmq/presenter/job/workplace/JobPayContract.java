/*
 * Declares the presenter and view pair for adding, editing, paying for, updating and deleting a
 * job, and for looking up a city id from the location. Every presenter method returns void.
 * JobPayView has callbacks for pay data, a pay update, the city id, error and plain messages, and
 * the end of an add, an edit or a delete.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.params.EditJob_bean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;

public interface JobPayContract {

    interface JobPayView extends BaseView {
        void showJobPay(JobPayBean pay);

        void showPayUpdate(JobPayBean pay);

        void showCityId(int cityId);

        void showPayError(String msg);

        void showPayMessage(String msg);

        void onJobAdded();

        void onJobEdited();

        void onJobDeleted();
    }

    abstract class JobPayPresenter extends BasePresenter<JobPayView> {
        public JobPayPresenter(Context context, JobPayView view) {
            super(context, view);
        }

        public abstract void deleteJob(int jobId);

        public abstract void updateJobPay(int jobId, int status);

        public abstract void addJob(EditJob_bean job);

        public abstract void loadLocationCityId();

        public abstract void payJob(int jobId, int status);

        public abstract void editJob(EditJob_bean job);
    }
}
