/*
 * Pairs a view that receives a single InvitegiftCountResult with an abstract presenter that loads
 * by an int gift type. The presenter constructor forwards its Context and view to BasePresenter
 * and adds no state.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.InvitegiftCountResult;

public interface InviteGiftCountContract {

    interface InviteGiftCountView extends BaseView {

        void showInviteGiftCount(InvitegiftCountResult result);
    }

    abstract class InviteGiftCountPresenter extends BasePresenter<InviteGiftCountView> {

        public InviteGiftCountPresenter(Context context, InviteGiftCountView view) {
            super(context, view);
        }

        /**
         * giftType is a plain int, and no range is checked at this level.
         */
        public abstract void loadInviteGiftCount(int giftType);
    }
}
