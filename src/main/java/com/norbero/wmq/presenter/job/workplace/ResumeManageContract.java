package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;

import java.util.List;

public interface ResumeManageContract {

    interface ResumeManageView extends BaseView {
        void showResumes(List<GetResumeBean_V2> resumeList);

        void showResumeInfo(ResumeInfoBean resumeInfo);

        void showResult(BaseResult result);

        void showStatus(boolean isSuccess);

        void showError(String msg);

        /**
         * The loading indicator is shown and hidden by separate calls, so each path that shows it,
         * errors included, needs a matching hide.
         */
        void showLoading();

        void hideLoading();
    }

    abstract class ResumeManagePresenter extends BasePresenter<ResumeManageView> {

        public ResumeManagePresenter(Context context, ResumeManageView view) {
            super(context, view);
        }

        public abstract void loadResume(int jobId);

        /**
         * Takes the request bean before the id, the reverse of the other methods here.
         */
        public abstract void updateResume(GetAllResumePage resume, int jobId);

        /**
         * deleteResume and rejectResume share (int jobId, int type), and moveResume adds an int
         * status. Transposed ints compile silently.
         */
        public abstract void deleteResume(int jobId, int type);

        public abstract void moveResume(int jobId, int type, int status);

        public abstract void approveResume(int jobId);

        public abstract void rejectResume(int jobId, int type);

        public abstract void transferResume(int jobId, int targetId);
    }
}
