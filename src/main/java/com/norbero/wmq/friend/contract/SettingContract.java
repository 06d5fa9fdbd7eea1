package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

/**
 * 好友设置MVP-Contract
 */
public interface SettingContract {
    interface SettingView extends BaseView {
        void showNewFriendsRed(boolean isRed);
        void showMyFriendsRed(boolean isRed);
        void showNearbyCount(String count);
    }

    /**
     * Uses plain BasePresenter. The view shows the nearby user count and the red points for new
     * friends and my friends, each set by a separate call.
     */
    abstract class SettingPresenter extends BasePresenter<SettingView> {

        public SettingPresenter(Context context, SettingView view) {
            super(context, view);
        }

        /** 加载附近的人数 */
        public abstract void loadNearbyCount();
        /** 查询新好友红点 */
        public abstract void loadNewFriendsRed();
        /** 查询我的好友红点 */
        public abstract void loadMyFriendsRed();
    }
}
