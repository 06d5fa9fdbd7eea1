package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.PhoneFriendBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

import java.util.List;

/**
 * 手机联系人MVP-Contract
 */
public interface PhoneFriendContract {
    /**
     * Search and invite results come back as plain strings, not as typed beans.
     */
    interface PhoneFriendView extends FriendView {
        void showPhoneFriends(List<PhoneFriendBean> datas);

        /** 搜索Result */
        void showSearchResult(String data);
        /** 邀请Result */
        void showInviteResult(String data);
    }

    /**
     * Loading and refreshing contacts take no paging arguments, unlike the other friend lists.
     */
    abstract class PhoneFriendPresenter extends FriendPresenter<PhoneFriendView> {

        public PhoneFriendPresenter(Context context, PhoneFriendView view) {
            super(context, view);
        }

        /** 搜索手机好友 */
        public abstract void searchPhoneFriend(String content);

        /** 加载手机好友 */
        public abstract void loadPhoneFriends();

        /** 刷新手机好友 */
        public abstract void uploadContacts();
    }
}
