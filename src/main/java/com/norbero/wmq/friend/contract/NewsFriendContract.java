package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

/**
 * 消息好友MVP-Contract
 */
public interface NewsFriendContract {
    /**
     * Adds the friend details and the results of stopping and resuming following and of accepting
     * a friend request on top of FriendView.
     */
    interface NewsFriendView extends FriendView {
        void showNewsFriend(NewsFriendBean data);

        void onCancelFollowSuccess();
        void onRevokeCancelFollowSuccess();
        void onAcceptFriendSuccess();
    }

    /**
     * cancelFollow and revokeCancelFollow need the other user's id and role. acceptFriend needs
     * only the request id.
     */
    abstract class NewsFriendPresenter extends FriendPresenter<NewsFriendView> {

        public NewsFriendPresenter(Context context, NewsFriendView view) {
            super(context, view);
        }

        /** 加载好友详情 */
        public abstract void loadFriendDetails(int friendId, int bRole);

        /** 停止关注动态 */
        public abstract void cancelFollow(int bUserId, int bUserRole);

        /** 同意好友申请 */
        public abstract void acceptFriend(int applyId);

        /** 恢复关注动态 */
        public abstract void revokeCancelFollow(int bUserId, int bUserRole);
    }
}
