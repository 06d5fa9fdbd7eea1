package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

/**
 * 好友设置MVP-Contract
 */
public interface SettingContract {
    interface SettingView extends BaseView {
        void setSwitchOn(boolean isOn);
        void setSwitchEnabled(boolean isEnabled);
        void showError(String msg);
    }

    /**
     * Uses plain BasePresenter. The view drives one switch whose on state and enabled state are
     * set by separate calls.
     */
    abstract class SettingPresenter extends BasePresenter<SettingView> {

        public SettingPresenter(Context context, SettingView view) {
            super(context, view);
        }

        /** 加载设置 */
        public abstract void loadSettings();
        /** 保存设置 */
        public abstract void saveSettings();
        /** 切换开关 */
        public abstract void toggleSetting();
    }
}
