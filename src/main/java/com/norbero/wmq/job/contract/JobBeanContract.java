/*
 * Pairs a view that shows a JobBean list, an empty signal or a status string with a presenter that
 * reads and updates a work state and loads a filtered job list for a given state.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.JobBean;

import java.util.List;

/**
 * 求职意向列表和求职状态
 */
public interface JobBeanContract {

    interface JobBeanView extends BaseView {
        void onDataLoaded(List<JobBean> model);

        void onLoadEmpty();

        void showJobStatus(String status);
    }

    abstract class JobBeanPresenter extends BasePresenter<JobBeanView> {

        public JobBeanPresenter(Context context, JobBeanView view) {
            super(context, view);
        }

        public abstract void loadWorkState();

        /**
         * Both updateWorkState and loadJobFilter take the state as an int.
         */
        public abstract void updateWorkState(int state);

        public abstract void loadJobFilter(int state);
    }
}
