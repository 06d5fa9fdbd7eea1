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
        void showFriendState(String sortType, boolean isEmpty);

        void showMyFriends(List<MyFriendBean> data);

        /**
         * Row actions report back a list position, so the view can update just that row.
         */
        void onDeleteSuccess(int position);
        void onBlockSuccess(int position);
        void onFollowSuccess(int position);
    }

    /**
     * Delete and block need the other user's id and role id plus the row position. Follow needs
     * only the position.
     */
    abstract class MyFriendPresenter extends FriendPresenter<MyFriendView> {

        public MyFriendPresenter(Context context, MyFriendView view) {
            super(context, view);
        }

        /** 开始搜索 */
        public abstract void searchFriend(String searchContent);

        /** 加载我的好友 */
        public abstract void loadMyFriends(int sortIndex, int sortType);

        /** 刷新好友列表 */
        public abstract void refreshMyFriends();

        /** 删除 */
        public abstract void deleteFriend(int b_userId, int b_roleId, int position);

        /** 拉黑 */
        public abstract void blockFriend(int b_userId, int b_roleId, int position);

        /** 关注 */
        public abstract void followFriend(int position);
    }
}
