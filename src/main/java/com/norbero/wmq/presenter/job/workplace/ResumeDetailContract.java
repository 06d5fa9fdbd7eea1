package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.List;

public interface ResumeDetailContract {

    interface ResumeDetailView extends BaseView {

        void showCollectMyJobResumes(List<GetAllResumePage_Bean_V2> resumes);
    }

    abstract class ResumeDetailPresenter extends BasePresenter<ResumeDetailView> {
        public ResumeDetailPresenter(Context context, ResumeDetailView view) {
            super(context, view);
        }

        /**
         * jobId and toPage are both int, so swapping them at a call site still compiles. Results
         * come back through showCollectMyJobResumes.
         */
        public abstract void loadCollectMyJobResumes(int jobId, int toPage, String stamp);
    }
}
