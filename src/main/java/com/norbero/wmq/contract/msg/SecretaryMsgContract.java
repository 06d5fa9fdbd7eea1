/*
 * Pairs a view that takes a list of SecretaryMsgBean with an abstract presenter that loads by page
 * and a read flag. The constructor forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contract.msg;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;

import java.util.List;

public interface SecretaryMsgContract {

    interface SecretaryMsgView extends BaseView {

        void showSecretaryMsgs(List<SecretaryMsgBean> beanList);
    }

    abstract class SecretaryMsgPresenter extends BasePresenter<SecretaryMsgView> {

        public SecretaryMsgPresenter(Context context, SecretaryMsgView view) {
            super(context, view);
        }

        /**
         * Takes a page number and a boolean read flag, and the result returns as a list through
         * showSecretaryMsgs.
         */
        public abstract void loadSecretaryMsgs(int page, boolean isRead);
    }
}
