/*
 * Declares the presenter and view pair for paging through collected resumes, with each page
 * requested by a page number and a String stamp.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.List;

public interface ResumeSearchContract {

    interface ResumeSearchView extends BaseView {
        /**
         * Takes a list of GetAllResumePage_Bean_V2, the same item type that the resume detail,
         * info and list views use.
         */
        void showCollectedResumes(List<GetAllResumePage_Bean_V2> resumes);
    }

    abstract class ResumeSearchPresenter extends BasePresenter<ResumeSearchView> {
        public ResumeSearchPresenter(Context context, ResumeSearchView view) {
            super(context, view);
        }

        /**
         * Returns nothing. The page reaches the view through showCollectedResumes as a list.
         */
        public abstract void loadCollectedResumes(int toPage, String stamp);
    }
}
