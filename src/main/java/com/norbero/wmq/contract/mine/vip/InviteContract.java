/*
 * Pairs a view that takes one InviteBean with an abstract presenter that loads by page number. The
 * constructor forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contract.mine.vip;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.vip.InviteBean;

public interface InviteContract {

    interface InviteView extends BaseView {

        void showInvite(InviteBean inviteBean);
    }

    abstract class InvitePresenter extends BasePresenter<InviteView> {

        public InvitePresenter(Context context, InviteView view) {
            super(context, view);
        }

        /**
         * The page is a plain int, and no bounds are set in this contract.
         */
        public abstract void loadInvite(int page);
    }
}
