package com.norbero.wmq.contract.msg;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;

import java.util.List;

public interface WorkplaceMsgPageContract {

    /**
     * Same callbacks as WorkplaceMsgView, but with types of its own.
     */
    interface WorkplaceMsgPageView extends BaseView {

        void showWorkplaceMsgs(List<WorkplaceMsgBean> resultBeans);

        void updateItemRead(int position, boolean isSuccess);
    }

    abstract class WorkplaceMsgPagePresenter extends BasePresenter<WorkplaceMsgPageView> {

        public WorkplaceMsgPagePresenter(Context context, WorkplaceMsgPageView view) {
            super(context, view);
        }

        public abstract void loadWorkplaceMsgPage(int page);

        /**
         * Takes both the list position and the message id. updateItemRead reports the result by
         * position.
         */
        public abstract void markWorkplaceMsg(int position, String id);
    }
}
