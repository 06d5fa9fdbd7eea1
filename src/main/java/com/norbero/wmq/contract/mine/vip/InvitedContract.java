/*
 * Pairs a view that takes one InvitedBean with an abstract presenter whose load method takes no
 * arguments. The constructor forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contract.mine.vip;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.vip.InvitedBean;

public interface InvitedContract {

    interface InvitedView extends BaseView {

        void showInvited(InvitedBean invitedBean);
    }

    abstract class InvitedPresenter extends BasePresenter<InvitedView> {

        public InvitedPresenter(Context context, InvitedView view) {
            super(context, view);
        }

        /**
         * Unlike loadInvite in InviteContract, this load has no page argument.
         */
        public abstract void loadInvited();
    }
}
