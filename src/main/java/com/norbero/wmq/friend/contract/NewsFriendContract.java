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
     * Adds paging callbacks on top of FriendView: refresh finished, load-more finished, and an
     * empty result.
     */
    interface NewsFriendView extends FriendView {
        void showNewsFriend(NewsFriendBean data);

        void onRefreshDone();
        void onLoadMoreDone();
        void onEmpty();
    }

    /**
     * deleteNews and agreeNews need both the item id and the other user's id. ignoreNews needs
     * only the item id.
     */
    abstract class NewsFriendPresenter extends FriendPresenter<NewsFriendView> {

        public NewsFriendPresenter(Context context, NewsFriendView view) {
            super(context, view);
        }

        /** 加载消息好友列表 */
        public abstract void loadFriendNews(int pageIndex, int sortType);

        /** 删除 */
        public abstract void deleteNews(int id, int bUserId);

        /** 忽略 */
        public abstract void ignoreNews(int id);

        /** 同意 */
        public abstract void agreeNews(int id, int bUserId);
    }
}
