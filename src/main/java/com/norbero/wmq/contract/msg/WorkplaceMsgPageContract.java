/*
 * Pairs a paged workplace message view with an abstract presenter. The view takes message lists
 * and a per-position check result. The presenter checks a resume by list position and loads
 * messages by type and a String id.
 */
package com.norbero.wmq.contract.msg;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;

import java.util.List;

public interface WorkplaceMsgPageContract {

    interface WorkplaceMsgPageView extends BaseView {

        void showWorkplaceMsgs(List<WorkplaceMsgBean> resultBeans);

        /**
         * The callback matches the one in WorkplaceMsgContract: a list position and a flag, with
         * no bean attached.
         */
        void onInfoChecked(int position, boolean needCompleteInfo);
    }

    abstract class WorkplaceMsgPagePresenter extends BasePresenter<WorkplaceMsgPageView> {

        public WorkplaceMsgPagePresenter(Context context, WorkplaceMsgPageView view) {
            super(context, view);
        }

        /**
         * checkResume takes only a list position, like checkCompany in WorkplaceMsgContract.
         */
        public abstract void checkResume(int position);

        /**
         * Takes the message type and the id of the current first item.
         */
        public abstract void loadWorkplaceMsgs(int type, String lastId);
    }
}
