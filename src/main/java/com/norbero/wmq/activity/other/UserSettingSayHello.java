/*
 * Lets the user pick one of three greetings for each of two groups and saves the choice both on
 * the server and in the local settings record. initViews reads the stored SettingsDataBean once,
 * labels the first group by role (role 0 gets the boss texts and boss state, any other role the
 * user texts and user state) and checks the stored options before initListeners attaches the
 * change listener. Each later check sends updateSetting with a setting code and the option index 0
 * to 2, writes that index into the same bean and saves the whole bean through settingsManager.
 * Tapping a group header shows that group and collapses the other.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tool.util.DbManager;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.data.SettingsDataBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

/**
 * 设置：打招呼语页面
 */
public class UserSettingSayHello extends BaseActivity implements View.OnClickListener {
    private BaseBizInteface.AccountBiz bizRequest;

    @Override
    public void initVariables() {
        super.initVariables();
        bizRequest = new BaseBizInteface.AccountBiz(context);
    }

    private TextView sayToManText;//打招呼语标题
    /**
     * Arrow icons for the two group headers: the down icon while the group is open, the in icon
     * while it is collapsed.
     */
    private ImageView status01Icon;//第一个状态小图片
    private ImageView status02Icon;//第二个状态小图片
    private RadioGroup group01;//第一个选项组
    private RadioGroup group02;//第二个选项组
    private RadioButton bossGreeting1;
    private RadioButton bossGreeting2;
    private RadioButton bossGreeting3;
    private RadioButton friendGreeting1;
    private RadioButton friendGreeting2;
    private RadioButton friendGreeting3;
    private DbManager settingsManager;
    /**
     * Loaded once in initViews; the listener changes this same object and writes it back whole, so
     * fields it does not touch keep their loaded values.
     */
    private SettingsDataBean settingsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_say_hello);
        initViews();
        initListeners();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("\u6253\u62db\u547c\u8bed");
        group01 = (RadioGroup) findViewById(R.id.rg_01);
        group02 = (RadioGroup) findViewById(R.id.rg_02);
        status01Icon = (ImageView) findViewById(R.id.iv_status_01);
        status02Icon = (ImageView) findViewById(R.id.iv_status_02);
        sayToManText = (TextView) findViewById(R.id.say_toman);
        bossGreeting1 = (RadioButton) findViewById(R.id.rg_01_content1);
        bossGreeting2 = (RadioButton) findViewById(R.id.rg_01_content2);
        bossGreeting3 = (RadioButton) findViewById(R.id.rg_01_content3);
        friendGreeting1 = (RadioButton) findViewById(R.id.rg_02_button01);
        friendGreeting2 = (RadioButton) findViewById(R.id.rg_02_button02);
        friendGreeting3 = (RadioButton) findViewById(R.id.rg_02_button03);
        settingsManager = DbManager.create();
        settingsData = settingsManager.getSettings();
        // Role 0 gets the boss texts and boss state; every other role takes the else branch with
        // the user state. The group title is set only here, for role 0, so other roles keep
        // whatever text the layout gives it.
        if (AppSession.getUserInfo().getRole() == 0) {
            sayToManText.setText("\u4e0eHr\u6253\u62db\u547c\u8bed");
            bossGreeting1.setText("\u4f60\u597d");
            bossGreeting2.setText("Boss,\u4f60\u597d");
            bossGreeting3.setText("\u4f60\u597d,\u53ef\u4ee5\u804a\u804a\u4e48");
            // A stored index of 0, 1 or 2 checks the matching button; any other value leaves the
            // group with none checked.
            switch (settingsData.getToBossState()) {
                case 0:
                    bossGreeting1.setChecked(true);
                    break;
                case 1:
                    bossGreeting2.setChecked(true);
                    break;
                case 2:
                    bossGreeting3.setChecked(true);
                    break;
            }
        } else {
            bossGreeting1.setText("\u4f60\u597d");
            bossGreeting2.setText("\u5927\u5496\uff0c\u4f60\u597d");
            bossGreeting3.setText("\u4f60\u597d,\u53ef\u4ee5\u804a\u804a\u4e48");
            switch (settingsData.getToUserState()) {
                case 0:
                    bossGreeting1.setChecked(true);
                    break;
                case 1:
                    bossGreeting2.setChecked(true);
                    break;
                case 2:
                    bossGreeting3.setChecked(true);
                    break;
            }
        }
        // The friend group uses the same texts and the same index rule for every role.
        friendGreeting1.setText("\u4f60\u597d");
        friendGreeting2.setText("\u670b\u53cb\uff0c\u4f60\u597d");
        friendGreeting3.setText("\u4f60\u597d,\u670b\u53cb\uff0c\u53ef\u4ee5\u804a\u804a\u4e48");
        switch (settingsData.getToFriendState()) {
            case 0:
                friendGreeting1.setChecked(true);
                break;
            case 1:
                friendGreeting2.setChecked(true);
                break;
            case 2:
                friendGreeting3.setChecked(true);
                break;
        }
    }

    /**
     * Listeners are attached only after initViews has checked the stored options, so restoring
     * them sends no request and writes nothing back.
     */
    private void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_01).setOnClickListener(this);
        findViewById(R.id.ll_02).setOnClickListener(this);
        bossGreeting1.setOnCheckedChangeListener(checkedListener);
        bossGreeting2.setOnCheckedChangeListener(checkedListener);
        bossGreeting3.setOnCheckedChangeListener(checkedListener);
        friendGreeting1.setOnCheckedChangeListener(checkedListener);
        friendGreeting2.setOnCheckedChangeListener(checkedListener);
        friendGreeting3.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Unchecking a button also calls this listener, with isChecked false; the guard ignores that
     * call so only the newly checked option is saved. Each case does three steps in order: tell
     * the server (code 102 for boss, 101 for user, 103 for friend, with the option index), set
     * that index on settingsData, then save it. For example, role 0 checking the second button of
     * group one sends 102 with 1 and stores toBossState 1. In group one a role other than 0 or 1
     * matches neither branch, so nothing is sent or saved.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = (compoundButton, isChecked) -> {
        if (isChecked)
            switch (compoundButton.getId()) {
                case R.id.rg_01_content1://打招呼语选项一
                    if (AppSession.getUserInfo().getRole() == 0) {
                        bizRequest.updateSetting(102 /*设置跟老板的问候语*/, 0);
                        settingsData.setToBossState(0);
                        settingsManager.updateSettings(settingsData);
                    } else if (AppSession.getUserInfo().getRole() == 1) {
                        bizRequest.updateSetting(101 /*设置跟用户的问候语*/, 0);
                        settingsData.setToUserState(0);
                        settingsManager.updateSettings(settingsData);
                    }
                    break;
                case R.id.rg_01_content2://打招呼语选项二
                    if (AppSession.getUserInfo().getRole() == 0) {
                        bizRequest.updateSetting(102 /*设置跟老板的问候语*/, 1);
                        settingsData.setToBossState(1);
                        settingsManager.updateSettings(settingsData);
                    } else if (AppSession.getUserInfo().getRole() == 1) {
                        bizRequest.updateSetting(101 /*设置跟用户的问候语*/, 1);
                        settingsData.setToUserState(1);
                        settingsManager.updateSettings(settingsData);
                    }
                    break;
                case R.id.rg_01_content3://打招呼语选项三
                    if (AppSession.getUserInfo().getRole() == 0) {
                        bizRequest.updateSetting(102 /*设置跟老板的问候语*/, 2);
                        settingsData.setToBossState(2);
                        settingsManager.updateSettings(settingsData);
                    } else if (AppSession.getUserInfo().getRole() == 1) {
                        bizRequest.updateSetting(101 /*设置跟用户的问候语*/, 2);
                        settingsData.setToUserState(2);
                        settingsManager.updateSettings(settingsData);
                    }
                    break;
                // Group two is handled the same way for every role, always with code 103.
                case R.id.rg_02_button01:
                    bizRequest.updateSetting(103 /*设置跟朋友的问候语*/, 0);
                    settingsData.setToFriendState(0);
                    settingsManager.updateSettings(settingsData);
                    break;
                case R.id.rg_02_button02:
                    bizRequest.updateSetting(103 /*设置跟朋友的问候语*/, 1);
                    settingsData.setToFriendState(1);
                    settingsManager.updateSettings(settingsData);
                    break;
                case R.id.rg_02_button03:
                    bizRequest.updateSetting(103 /*设置跟朋友的问候语*/, 2);
                    settingsData.setToFriendState(2);
                    settingsManager.updateSettings(settingsData);
                    break;
            }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The headers work as an accordion: the other group is collapsed and its icon reset
            // first, then this group toggles. For example, with group01 gone a tap shows it with
            // the down icon, and a second tap hides it again with the in icon.
            case R.id.ll_01:
                group02.setVisibility(View.GONE);
                status02Icon.setBackgroundResource(R.drawable.iconfont_in);
                group01.setVisibility((group01.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                // Reads the visibility just set, so the icon matches the state after the toggle.
                status01Icon.setBackgroundResource((group01.getVisibility() == View.VISIBLE) ? R.drawable.iconfont_down : R.drawable.iconfont_in);
                break;
            case R.id.ll_02:
                group01.setVisibility(View.GONE);
                status01Icon.setBackgroundResource(R.drawable.iconfont_in);
                group02.setVisibility((group02.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                status02Icon.setBackgroundResource((group02.getVisibility() == View.VISIBLE) ? R.drawable.iconfont_down : R.drawable.iconfont_in);
                break;
        }
    }
}
