/*
 * Message-notification settings screen that reads a SettingsDataBean from the local DbManager and
 * shows three reminder-cycle rows plus ring, vibration and new-message switches. The ring and
 * vibration switches live only in PrefsHelper under "s_ring" and "s_shock". Choosing a cycle in
 * the wheel dialog sends it to the server through AccountBiz, then stores it on the bean and in
 * the database. Role 0 reads and writes the p-prefixed cycle fields; every other role uses the
 * c-prefixed ones. settingsBiz, created in initVariables, must exist before a dialog is confirmed.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.DbManager;
import com.tool.util.GreetingHelper;
import com.tool.util.Logger2;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.view.SwitchButton;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.data.SettingsDataBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTextListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回键
     */
    private ImageView backButton;
    /**
     * 铃声设置
     */
    private TextView firstRingText, secondRingText, thirdRingText;
    /**
     * 铃声、振动、新消息开关
     */
    private SwitchButton shockSwitch, ringSwitch, msgSwitch;
    /**
     * 提醒周期选项
     */
    private List<String> ringOptions;
    /**
     * 设置缓存
     */
    private SettingsDataBean settings;
    /**
     * 数据库
     */
    private DbManager settingsCache;
    /**
     * Sends each changed reminder cycle to the server through updateSetting.
     */
    private BaseBizInteface.AccountBiz settingsBiz;
    /**
     * The three clickable rows; onClick maps them to ring types 1, 2 and 3 for showRingDialog.
     */
    private LinearLayout msgRow1, msgRow2, msgRow3;

    @Override
    public void initVariables() {
        super.initVariables();
        settingsBiz = new BaseBizInteface.AccountBiz(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_message);
        initViews();

    }

    private void initViews() {
        // 实例化数据库
        settingsCache = DbManager.create();
        backButton = (ImageView) findViewById(R.id.iv_messageBack);

        firstRingText = (TextView) findViewById(R.id.btn_text1);
        secondRingText = (TextView) findViewById(R.id.btn_text2);
        thirdRingText = (TextView) findViewById(R.id.btn_text3);
        msgRow1 = (LinearLayout) findViewById(R.id.msg_btn1);
        msgRow2 = (LinearLayout) findViewById(R.id.msg_btn2);
        msgRow3 = (LinearLayout) findViewById(R.id.msg_btn3);
        // 铃声设置
        ringSwitch = (SwitchButton) findViewById(R.id.s_ring);
        // 振动设置
        shockSwitch = (SwitchButton) findViewById(R.id.s_shock);
        // 新消息
        msgSwitch = (SwitchButton) findViewById(R.id.s_msg);
        // 监听
        msgRow1.setOnClickListener(this);
        msgRow2.setOnClickListener(this);
        msgRow3.setOnClickListener(this);

        // A list position doubles as the stored cycle value, so the order matters: 0 is 即时提醒, 1 is
        // 每日提醒 and 2 is 每周提醒. A stored value outside 0 to 2 would make refreshRingTexts throw
        // IndexOutOfBoundsException.
        ringOptions = new ArrayList<String>();
        ringOptions.add("即时提醒");
        ringOptions.add("每日提醒");
        ringOptions.add("每周提醒");

        // With no cached settings the screen closes at once. The return keeps later code from
        // using the null bean.
        settings = settingsCache.getSettings();
        if (settings == null) {
            ToastUtil.show(context, "null");
            finish();
            return;
        } else {
            Logger2.log("获取数据库的数据=" + settings.toString());
        }
        refreshRingTexts(settings);
        bindBackClick();
        // Seeds both keys with false on first use, so the later reads and switch states start from
        // an existing value.
        if (!PrefsHelper.contains("s_ring"))
            PrefsHelper.putBoolean("s_ring", false);
        if (!PrefsHelper.contains("s_shock"))
            PrefsHelper.putBoolean("s_shock", false);
        // 判断是否是用户是否关闭/打开 新消息通知
        msgSwitch.setSwitch(GreetingHelper.newInstance().isMsgOpen(settings.getMsgOpen()));
        ringSwitch.setSwitch(PrefsHelper.getBoolean("s_ring", false));
        shockSwitch.setSwitch(PrefsHelper.getBoolean("s_shock", false));
        // These two switches only update preferences; no server call or database write happens for
        // them.
        ringSwitch.setOnChangeListener((compoundButton, b) -> PrefsHelper.putBoolean("s_ring", b));
        shockSwitch.setOnChangeListener((compoundButton, b) -> PrefsHelper.putBoolean("s_shock", b));
        // The new-message choice is converted back with toMsgOpen and saved only to the
        // local database.
        msgSwitch.setOnChangeListener((compoundButton, b) -> {
            settings.setMsgOpen(GreetingHelper.newInstance().toMsgOpen(b));
            settings.setMsgOpen(GreetingHelper.newInstance().toMsgOpen(b));
            settingsCache.updateSettings(settings);
        });
    }

    private void refreshRingTexts(SettingsDataBean settings) {
        // Role 0 reads the three p-prefixed cycle fields; any other role reads the c-prefixed
        // ones. Each value indexes ringOptions.
        if (AppSession.getUserInfo().getRole() == 0) {
            firstRingText.setText(ringOptions.get(settings.getpFocusRingCyc()));
            secondRingText.setText(ringOptions.get(settings.getpLookMeRingCyc()));
            thirdRingText.setText(ringOptions.get(settings.getpNewJobRingCyc()));
        } else {
            firstRingText.setText(ringOptions.get(settings.getcFocusRingCyc()));
            secondRingText.setText(ringOptions.get(settings.getcLookJobRingCyc()));
            thirdRingText.setText(ringOptions.get(settings.getcNewResumeRingCyc()));
        }
    }

    /**
     * 返回
     */
    private void bindBackClick() {
        // The listener acts only on the iv_messageBack id and ignores any other view it might be
        // attached to.
        backButton.setOnClickListener(new BackClickListener());

    }

    /**
     * 监听返回按钮
     *
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_messageBack:
                    exitPage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 退出
     */
    private void exitPage() {
        // The slide-out animation is set right after finish so it replaces the default closing
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_btn1:
                showRingDialog(1);
                break;
            case R.id.msg_btn2:
                showRingDialog(2);
                break;
            case R.id.msg_btn3:
                showRingDialog(3);
                break;
        }
    }

    /**
     * 铃声设置
     */

    private void showRingDialog(final int ringType) {
        // The confirmed input is split at ":". Part 0 is shown as the row text, and part 1 is
        // parsed as the integer cycle. For example, "每日提醒:1" shows 每日提醒 and stores 1. Input
        // without a ":" would throw ArrayIndexOutOfBoundsException, and a non-numeric part 1 would
        // throw NumberFormatException.
        getLoadingDialog().showSingleWheelDialog("提醒设置", ringOptions, new DialogTextListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog, String input) {
                // ringType together with role picks the server setting key: role 0 uses 6, 7 and 8
                // for rows 1 to 3, and other roles use 9, 10 and 11.
                if (ringType == 1) {
                    firstRingText.setText(input.split(":")[0]);
                    if (AppSession.getUserInfo().getRole() == 0) {
                        // Each branch updates the server, then the bean, then the database, so the
                        // value reloaded next time in refreshRingTexts matches what was just
                        // chosen.
                        settingsBiz.updateSetting(6, Integer.valueOf(input.split(":")[1]));
                        settings.setpFocusRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    } else {
                        settingsBiz.updateSetting(9, Integer.valueOf(input.split(":")[1]));
                        settings.setcFocusRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    }
                } else if (ringType == 2) {
                    secondRingText.setText(input.split(":")[0]);
                    if (AppSession.getUserInfo().getRole() == 0) {
                        settingsBiz.updateSetting(7, Integer.valueOf(input.split(":")[1]));
                        settings.setpLookMeRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    } else {
                        settingsBiz.updateSetting(10, Integer.valueOf(input.split(":")[1]));
                        settings.setcLookJobRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    }
                } else if (ringType == 3) {
                    thirdRingText.setText(input.split(":")[0]);
                    if (AppSession.getUserInfo().getRole() == 0) {
                        settingsBiz.updateSetting(8, Integer.valueOf(input.split(":")[1]));
                        settings.setpNewJobRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    } else {
                        settingsBiz.updateSetting(11, Integer.valueOf(input.split(":")[1]));
                        settings.setcNewResumeRingCyc(Integer.valueOf(input.split(":")[1]));
                        settingsCache.updateSettings(settings);
                    }
                }
                // The dialog is dismissed for every ringType; a value other than 1 to 3 only
                // closes it.
                dialog.dismiss();
            }
        });
    }
}
