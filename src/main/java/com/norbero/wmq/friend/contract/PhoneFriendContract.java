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
     * The guide image and the contact mobiles come back as plain strings, not as typed beans.
     */
    interface PhoneFriendView extends FriendView {
        void showPhoneFriends(List<PhoneFriendBean> datas);

        /** 引导图 */
        void showGuideImage(String data);
        /** 通讯录手机号 */
        void showMobileAllContacts(String data);
    }

    /**
     * Loading the guide image and the contact mobiles takes no paging arguments, unlike the other
     * friend lists.
     */
    abstract class PhoneFriendPresenter extends FriendPresenter<PhoneFriendView> {

        public PhoneFriendPresenter(Context context, PhoneFriendView view) {
            super(context, view);
        }

        /** 搜索手机好友 */
        public abstract void searchPhoneFriend(String content);

        /** 加载引导图 */
        public abstract void loadGuideImage();

        /** 获取通讯录手机号 */
        public abstract void loadMobileAllContacts();
    }
}
