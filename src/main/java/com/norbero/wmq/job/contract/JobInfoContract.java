/*
 * Pairs a job-detail view that receives the job info, a collected flag, a card JSON string and a
 * chat BaseResult with a presenter. The presenter loads the info, collects, uncollects and checks
 * collection by job id, loads a chat card and opens a chat.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.workplace.JobInfoBean;

/**
 * 职位详情: 收藏、聊天卡片、发起沟通
 */
public interface JobInfoContract {

    interface JobInfoView extends BaseView {
        void onJobInfoLoaded(JobInfoBean.ReadJobInfo jobInfo);

        void setCollected(boolean isCollected);

        void setCardJson(String cardJson);

        void showChatResult(BaseResult result);
    }

    abstract class JobInfoPresenter extends BasePresenter<JobInfoView> {

        public JobInfoPresenter(Context context, JobInfoView view) {
            super(context, view);
        }

        public abstract void loadJobInfo(int jobId, int task);

        public abstract void cancelCollect(int jobId);

        public abstract void collectJob(int jobId);

        public abstract void checkCollected(int jobId);

        /**
         * The chat card is keyed by three ids: job, resume and filter.
         */
        public abstract void loadChatCard(int jobId, int resumeId, int filterId);

        /**
         * Takes the other user's id first and the job id second.
         */
        public abstract void openChat(int otherUserId, int jobId);
    }
}
