/*
 * Pairs a view that takes a list of InvitegiftListDetailBean with an abstract presenter that loads
 * by an int type and a String title. The constructor only forwards its Context and view to
 * BasePresenter.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.tool.view.LoadingView;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;

import java.util.List;

public interface InviteGiftListContract {

    /**
     * The view must also implement LoadingView.LoadingStateListener, so an implementation handles
     * loading-state callbacks as well as the BaseView ones.
     */
    interface InviteGiftListView extends LoadingView.LoadingStateListener, BaseView {

        void showInviteGiftList(List<InvitegiftListDetailBean> beanList);
    }

    abstract class InviteGiftListPresenter extends BasePresenter<InviteGiftListView> {

        public InviteGiftListPresenter(Context context, InviteGiftListView view) {
            super(context, view);
        }

        public abstract void loadInviteGiftList(int type, String title);
    }
}
