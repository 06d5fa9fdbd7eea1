/*
 * Pairs a workplace message view with an abstract presenter. The view takes message lists and a
 * per-position check result. The presenter loads messages by an int type and checks a company by
 * list position.
 */
package com.norbero.wmq.contract.msg;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;

import java.util.List;

public interface WorkplaceMsgContract {

    interface WorkplaceMsgView extends BaseView {

        void showWorkplaceMsgs(List<WorkplaceMsgBean> beanList);

        /**
         * The boolean is the only outcome passed back, and no bean or message accompanies it.
         */
        void onInfoChecked(int position, boolean needCompleteInfo);
    }

    abstract class WorkplaceMsgPresenter extends BasePresenter<WorkplaceMsgView> {

        public WorkplaceMsgPresenter(Context context, WorkplaceMsgView view) {
            super(context, view);
        }

        /**
         * Only an int type is passed here, with no paging id, unlike the paged variant in
         * WorkplaceMsgPageContract.
         */
        public abstract void loadWorkplaceMsgs(int type);

        /**
         * Works by list position only. onInfoChecked reports the check for that position.
         */
        public abstract void checkCompany(int position);
    }
}
