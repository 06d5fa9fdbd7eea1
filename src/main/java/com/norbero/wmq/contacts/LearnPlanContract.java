/*
 * Pairs a paged study-plan list view with an abstract presenter. The view takes plan lists and,
 * through separate callbacks, the load-more and completion state. The presenter loads by user id,
 * deletes by ids and searches by keywords.
 */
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
         * setLoadMoreEnabled and onLoadComplete are separate from showLearnPlans, so paging state
         * reaches the view apart from the data itself.
         */
        void setLoadMoreEnabled(boolean enabled);

        void onLoadComplete();
    }

    abstract class LearnPlanPresenter extends BasePresenter<LearnPlanView> {

        public LearnPlanPresenter(Context context, LearnPlanView view) {
            super(context, view);
        }

        public abstract void loadLearnPlanPage(int userId);

        /**
         * ids is a comma-separated list of study record ids. userId is used to reload the list
         * afterwards.
         */
        public abstract void deleteLearnPlans(int userId, String ids);

        /**
         * Search takes only keywords and no user id, unlike the load and delete methods.
         */
        public abstract void searchLearnPlans(String keywords);
    }
}
