package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.MyFriendBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

import java.util.List;

/**
 * 我的好友MVP-Contract
 */
public interface MyFriendContract {
    interface MyFriendView extends FriendView {
        void showFriendState(String message, boolean hasNewFriend);

        void showMyFriends(List<MyFriendBean> data);

        /**
         * Row actions report back a list position, so the view can update just that row.
         */
        void onDeleteSuccess(int position);
        void onCancelFollowSuccess(int position);
        void onRevokeCancelFollowSuccess(int position);
    }

    /**
     * Stopping and resuming following need the other user's id and role id plus the row position.
     * Deleting needs the friend id and the row position. Loading needs only the page.
     */
    abstract class MyFriendPresenter extends FriendPresenter<MyFriendView> {

        public MyFriendPresenter(Context context, MyFriendView view) {
            super(context, view);
        }

        /** 查询新好友红点 */
        public abstract void loadNewFriendsRed(String applyText);

        /** 删除好友 */
        public abstract void deleteFriend(int id, int position);

        /** 加载新好友申请，随后刷新好友列表 */
        public abstract void loadNewFriendsApply();

        /** 停止关注好友动态 */
        public abstract void cancelFollow(int b_userId, int b_roleId, int position);

        /** 恢复关注好友动态 */
        public abstract void revokeCancelFollow(int b_userId, int b_roleId, int position);

        /** 加载我的好友 */
        public abstract void loadMyFriends(int page);
    }
}
