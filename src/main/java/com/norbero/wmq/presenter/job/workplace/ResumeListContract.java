package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.List;

public interface ResumeListContract {

    interface ResumeListView extends BaseView {

        void showChatResumes(List<GetAllResumePage_Bean_V2> resumeList);
    }

    abstract class ResumeListPresenter extends BasePresenter<ResumeListView> {

        public ResumeListPresenter(Context context, ResumeListView view) {
            super(context, view);
        }

        /**
         * The final on toPage does not constrain overriding methods. Results are not returned here
         * but reach the view through showChatResumes.
         */
        public abstract void loadChatResumes(final int toPage, String stamp);

    }
}
