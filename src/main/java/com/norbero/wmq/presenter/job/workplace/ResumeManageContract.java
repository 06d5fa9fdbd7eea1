/*
 * Declares the presenter and view pair for working with resumes: loading a random page, loading
 * one resume's info and chat card, checking, adding and cancelling a collection, and opening a
 * chat. Every presenter method returns void. ResumeManageView receives resume lists, a
 * ResumeInfoBean, a BaseResult, a collected flag, a card JSON string and two notices that carry no
 * data.
 */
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

        /**
         * Passes a boolean, while onCollected and onCollectCancelled carry nothing, so the
         * collection state can arrive either as this flag or as one of those two notices.
         */
        void setCollected(boolean collected);

        void setCardJson(String cardJson);

        void onCollectCancelled();

        void onCollected();
    }

    abstract class ResumeManagePresenter extends BasePresenter<ResumeManageView> {

        public ResumeManagePresenter(Context context, ResumeManageView view) {
            super(context, view);
        }

        public abstract void checkCollected(int resumeUserId);

        public abstract void loadRandomResumes(GetAllResumePage info, int resumeUserId);

        /**
         * loadResumeInfo and collectResume each take two ints, and loadChatCard takes three.
         * Transposed ints compile silently.
         */
        public abstract void loadResumeInfo(int jobFilterId, int task);

        public abstract void loadChatCard(int jobId, int resumeId, int filterId);

        public abstract void cancelCollect(int resumeUserId);

        public abstract void collectResume(int resumeUserId, int jobFilterId);

        public abstract void openChat(int otherUserId, int objId);
    }
}
