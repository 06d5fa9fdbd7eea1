/*
 * Declares the MVP pair for the extend-contact screen on top of the friend base contract. The
 * presenter therefore inherits the add-friend checks and the member payment flows, and the view
 * receives their callbacks as well as the contact list.
 */
package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.ExtendContactBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

import java.util.List;

/**
 * 扩展联系人MVP-Contract
 */
public interface ExtendContactContract {
    interface ExtendContactView extends FriendView {
        void showExtendContacts(List<ExtendContactBean> datas);
    }

    abstract class ExtendContactPresenter extends FriendPresenter<ExtendContactView> {

        public ExtendContactPresenter(Context context, ExtendContactView view) {
            super(context, view);
        }

        /** 加载扩展联系人 */
        public abstract void loadExtendContacts();
    }
}
