package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.workplace.company.response.GetMyJobList;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;

import java.util.List;

public interface CompanyJobListContract {

    interface CompanyJobListView extends BaseView {

        void showCompanyJobs(List<GetMyJobList> jobList);

        void showPersonalChecks(List<CheckPersonal> personalList);
    }

    abstract class CompanyJobListPresenter extends BasePresenter<CompanyJobListView> {
        public CompanyJobListPresenter(Context context, CompanyJobListView view) {
            super(context, view);
        }

        public abstract void refreshCompanyJobs();

        public abstract void loadCompanyJobs();

        /**
         * Takes its own Context instead of the one given to the constructor, and takes the job as
         * a JSON string rather than a bean.
         */
        public abstract void openJob(Context context, String json);
    }
}
