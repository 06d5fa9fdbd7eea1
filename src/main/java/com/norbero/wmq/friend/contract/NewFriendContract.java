package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.NewFriendBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

import java.util.List;

/**
 * 新好友MVP-Contract
 */
public interface NewFriendContract {
    /**
     * Adds the list and the results of agreeing to, rejecting and deleting a request on top of
     * FriendView.
     */
    interface NewFriendView extends FriendView {
        void showNewFriends(List<NewFriendBean> datas);

        void onAgreeSuccess();
        void onRejectSuccess();
        void onApplyDeleted();
    }

    /**
     * Delete, reject and agree each act on a request id alone. Only loading takes a page index.
     */
    abstract class NewFriendPresenter extends FriendPresenter<NewFriendView> {

        public NewFriendPresenter(Context context, NewFriendView view) {
            super(context, view);
        }

        /** 删除新好友 */
        public abstract void deleteNewFriend(int applyId);

        /** 拒绝新好友 */
        public abstract void rejectNewFriend(int applyId);
        /** 同意新好友 */
        public abstract void agreeNewFriend(int applyId);
        /** 加载新好友列表 */
        public abstract void loadNewFriends(int page);
    }
}
