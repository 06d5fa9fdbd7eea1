package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.List;

public interface ResumeInfoContract {

    interface ResumeInfoView extends BaseView {

        void showResumeInfoList(List<GetAllResumePage_Bean_V2> resumeList);
    }

    abstract class ResumeInfoPresenter extends BasePresenter<ResumeInfoView> {

        public ResumeInfoPresenter(Context context, ResumeInfoView view) {
            super(context, view);
        }

        /**
         * stamp is a String although toPage is an int. The final on stamp does not bind overriding
         * methods.
         */
        public abstract void loadResumeInfo(int jobId, int toPage, final String stamp);

    }
}
