/*
 * Declares the presenter and view pair for fetching a filtered page of resumes described by a
 * GetAllResumePage request. filterResumes returns void. The view has showFilteredResumes for the
 * list and onFilterFailed, which carries no detail.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;

import java.util.List;

public interface ResumeFilterContract {

    interface ResumeFilterView extends BaseView {
        void showFilteredResumes(List<GetResumeBean_V2> resumeList);

        void onFilterFailed();
    }

    abstract class ResumeFilterPresenter extends BasePresenter<ResumeFilterView> {
        public ResumeFilterPresenter(Context context, ResumeFilterView view) {
            super(context, view);
        }

        /**
         * toPage and cacheId are both int, so a swapped pair still compiles.
         */
        public abstract void filterResumes(int toPage, int cacheId, GetAllResumePage request);

        /**
         * The only method in this contract that returns a value, so a caller can ask for the
         * presenter's state directly.
         */
        public abstract boolean isFiltering();
    }
}
