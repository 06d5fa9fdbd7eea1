/*
 * Shows per-conversation settings for the chat peer whose id arrives in the "userId" extra: a
 * blacklist switch, a pin-to-top switch and a report row. Both switches persist in preferences
 * under "<userId>_black" and "<userId>_chattop", and the blacklist switch also adds or removes the
 * peer on the chat server's blacklist. When no local blacklist value exists yet, a background
 * thread reads the server list. On a match, that thread saves the value and posts a message that
 * the main-thread handler turns into switching the control on. Views are bound first because
 * loadSettings writes to the switches.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.view.SwitchButton;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

import java.util.List;

/**
 * 会话设置
 *
 */
public class ChatSettings extends BaseActivity {

    private SwitchButton blackSwitch, chatTopSwitch;
    private RelativeLayout reportLayout;

    /**
     * The only message code this handler reacts to; the blacklist check thread posts it.
     */
    private static int MSG_BLACK_CHECKED = 1;

    private String userId;//环信的id

    @Override
    public void initVariables() {
        super.initVariables();
        if(isHandlerReleased())
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == MSG_BLACK_CHECKED)
                        blackSwitch.setSwitch(true);
                }
            };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        bindViews();
        loadSettings();
        bindSwitchListeners();
    }

    public void loadSettings() {

        userId = getIntent().getStringExtra("userId");

        // A stored value wins; otherwise the switch starts off and the server is asked, so on a
        // first visit it may turn on a moment later.
        if(PrefsHelper.contains(userId + "_black"))
            blackSwitch.setSwitch(PrefsHelper.getBoolean(userId + "_black", false));
        else{
            blackSwitch.setSwitch(false);
            //从服务器端检测是否在黑名单里面
            checkBlackListFromServer();
        }

        // Pin-to-top is kept only in preferences and defaults to off.
        chatTopSwitch.setSwitch(PrefsHelper.getBoolean(userId + "_chattop", false));
    }

    private void checkBlackListFromServer() {
        // The server lookup runs off the main thread; its result reaches the switch only through
        // the handler.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    List<String> blackUsers = EMClient.getInstance().contactManager().getBlackListFromServer();
                    // Stops at the first match. With no match nothing is stored, so the next visit
                    // queries the server again. A HyphenateException is only logged, leaving the
                    // switch off.
                    for(int i = 0; i < blackUsers.size(); i++){
                        if(blackUsers.get(i).equals(userId)){
                            PrefsHelper.putBoolean(userId + "_black", true);
                            handler.sendEmptyMessage(MSG_BLACK_CHECKED);
                            break;
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void bindSwitchListeners() {

        blackSwitch.setOnChangeListener((switchButton, isChecked) -> {

            // Server call first, preference second: if the server call throws, the preference is
            // not written and the switch is set back to its previous state.
            if(isChecked){
                try {
                    EMClient.getInstance().contactManager().addUserToBlackList(userId, true);
                    PrefsHelper.putBoolean(userId + "_black", isChecked);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    blackSwitch.setSwitch(!isChecked);
                }
            }else{
                try {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(userId);
                    PrefsHelper.putBoolean(userId + "_black", isChecked);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    blackSwitch.setSwitch(!isChecked);
                }
            }
        });

        chatTopSwitch.setOnChangeListener((switchButton, isChecked) -> {
            PrefsHelper.putBoolean(userId + "_chattop", isChecked);
        });


        reportLayout.setOnClickListener(v -> {
            // Reporting only shows a success toast; no request is made here.
            ToastUtil.show(context, "申请举报成功");
        });
    }

    private void bindViews() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            finish();
        });
        blackSwitch = (SwitchButton) findViewById(R.id.sb_black);
        chatTopSwitch = (SwitchButton) findViewById(R.id.sb_chat_top);
        reportLayout = (RelativeLayout) findViewById(R.id.chat_report);
    }
}
