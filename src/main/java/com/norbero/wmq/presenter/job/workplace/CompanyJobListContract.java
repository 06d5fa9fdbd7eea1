/*
 * Declares the presenter and view pair for a company's job list. refreshCompanyJobs and
 * checkCompanyInfo return void. CompanyJobListView has one callback that takes a list of
 * GetMyJobList and another that takes a list of CheckPersonal.
 */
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

        void showCompanyChecks(List<CheckPersonal> checkList);
    }

    abstract class CompanyJobListPresenter extends BasePresenter<CompanyJobListView> {
        public CompanyJobListPresenter(Context context, CompanyJobListView view) {
            super(context, view);
        }

        public abstract void refreshCompanyJobs();

        /**
         * Takes no arguments, so the caller does not choose what gets checked.
         */
        public abstract void checkCompanyInfo();

        /**
         * Takes its own Context instead of the one given to the constructor.
         */
        public abstract void handleScanResult(Context context, String url);
    }
}
