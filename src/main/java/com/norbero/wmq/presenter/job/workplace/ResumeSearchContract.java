package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.List;

public interface ResumeSearchContract {

    interface ResumeSearchView extends BaseView {
        void showSearchResults(List<GetAllResumePage_Bean_V2> resumes);
    }

    abstract class ResumeSearchPresenter extends BasePresenter<ResumeSearchView> {
        public ResumeSearchPresenter(Context context, ResumeSearchView view) {
            super(context, view);
        }

        /**
         * Returns nothing. Matches reach the view through showSearchResults as a list.
         */
        public abstract void searchResumes(int jobId, String content);
    }
}
