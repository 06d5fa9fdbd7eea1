package com.norbero.wmq.contacts;

import android.content.Context;

import com.tool.view.LoadingView;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.LearnPlanResult;

import java.util.List;

public interface LearnPlanContract {

    interface LearnPlanView extends LoadingView.LoadingStateListener, BaseView {

        void showLearnPlans(List<LearnPlanResult> datas);

        /**
         * setLoadMoreEnabled and onLoadComplete let the presenter drive the paging state on the
         * view.
         */
        void setLoadMoreEnabled(boolean enabled);

        void onLoadComplete();
    }

    abstract class LearnPlanPresenter extends BasePresenter<LearnPlanView> {

        public LearnPlanPresenter(Context context, LearnPlanView view) {
            super(context, view);
        }

        public abstract void loadLearnPlanPage(int page);

        /**
         * changeLearnPlan and selectLearnPlan both take titleKey. Only changeLearnPlan also takes
         * a pid.
         */
        public abstract void changeLearnPlan(int pid, String titleKey);

        public abstract void selectLearnPlan(String titleKey);
    }
}
