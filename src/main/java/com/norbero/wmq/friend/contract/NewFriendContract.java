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
     * Adds paging callbacks on top of FriendView: refresh finished, load-more finished, and an
     * empty result.
     */
    interface NewFriendView extends FriendView {
        void showNewFriends(List<NewFriendBean> datas);

        void onRefreshDone();
        void onLoadMoreDone();
        void onEmpty();
    }

    /**
     * Delete, reject and agree each act on a request id alone. Only loading takes a page index.
     */
    abstract class NewFriendPresenter extends FriendPresenter<NewFriendView> {

        public NewFriendPresenter(Context context, NewFriendView view) {
            super(context, view);
        }

        /** 加载新好友列表 */
        public abstract void loadNewFriends(int pageIndex);

        /** 删除新好友 */
        public abstract void deleteNewFriend(int id);
        /** 拒绝新好友 */
        public abstract void rejectNewFriend(int id);
        /** 同意新好友 */
        public abstract void agreeNewFriend(int id);
    }
}
