/*
 * Screen where the user picks one of two roles, 0 via tv_qz or 1 via tv_zw, and, when that means a
 * change, switches the account's role on the server and logs in again. A tap either just closes
 * the screen when no change is needed, or shows a loading dialog and requests the profile data the
 * target role needs. The handler treats code 1303 as the role-0 reply and 1316 as the role-1
 * reply. A null payload there opens the matching registration screen; otherwise setRole is sent,
 * and its roleSetMsg reply triggers a fresh login with the last stored credentials.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.RegisterEu;
import com.norbero.wmq.activity.RegisterPu;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 选择身份
 */
@Deprecated
public class ChangeRoleActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup roleGroup;

    /**
     * Role requested by the last tap that needed a switch; the handler passes it to setRole.
     */
    private int targetRole = 0;
    /**
     * Set once the role-0 reply arrived with no payload; later tv_qz taps then replay code 1303
     * locally instead of asking the server again.
     */
    private boolean personInfoCleared;
    private boolean companyInfoCleared;
    /**
     * Role stored under the "<user id>_noFinishRegister" key, or -1 when that key is absent.
     */
    private int savedRole = -1;
    /**
     * True only when the intent's mode extra is MODE_SUPPLEMENT; a missing extra counts as not
     * supplement.
     */
    private boolean isSupplement;

    private String noFinishKey;
    private CommonUserInfoResult userInfo;

    @Override
    public void initVariables() {
        super.initVariables();
        if(isHandlerReleased())
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.LoginManager.roleSetMsg:
                            getLoadingDialog().dismissLoading();
                            reLogin();
                            break;
                        // Code 404 only closes the loading dialog and leaves the user on this
                        // screen.
                        case 404:
                            getLoadingDialog().dismissLoading();
                            break;
                        case 1303:
                            // sendEmptyMessage from onClick also lands here with a null obj, so
                            // each replayed 1303 reopens RegisterPu without a server call.
                            if(msg.obj == null){
                                getLoadingDialog().dismissLoading();
                                personInfoCleared = true;
                                userInfo.setFace("");
                                openActivity(RegisterPu.class);
                            } else {
                                new BaseBizInteface.LoginManager(context).setRole(targetRole, handler);
                            }
                            break;
                        case 1316:
                            if(msg.obj == null){
                                getLoadingDialog().dismissLoading();
                                companyInfoCleared = true;
                                userInfo.setCompanyFace("");
                                openActivity(RegisterEu.class);
                            } else {
                                new BaseBizInteface.LoginManager(context).setRole(targetRole, handler);
                            }
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With swipe-back off and onBackPressed empty, the user leaves this screen through the
        // role taps.
        setSwipeBackEnabled(false);
        setContentView(R.layout.activity_choice_role);

        userInfo = AppSession.getUserInfo();
        // Key example: user id 42 gives "42_noFinishRegister".
        noFinishKey = userInfo.getId() + "_noFinishRegister";
        isSupplement = nullToEmpty(getIntent().getStringExtra("mode")).equals("MODE_SUPPLEMENT");

        if(PrefsHelper.contains(noFinishKey))
            savedRole = PrefsHelper.getInt(noFinishKey);

        initViews();
        bindListeners();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private void initViews() {
        roleGroup = (RadioGroup) findViewById(R.id.ll_choice_role);
        // In supplement mode nothing is preselected; otherwise role 0 checks tv_qz and any other
        // role checks tv_zw.
        if(!isSupplement)
            roleGroup.check(userInfo.getRole() == 0 ? R.id.tv_qz : R.id.tv_zw);
    }

    private void bindListeners() {
        findViewById(R.id.tv_qz).setOnClickListener(this);
        findViewById(R.id.tv_zw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qz:
                if(personInfoCleared){
                    handler.sendEmptyMessage(1303);
                } else if(userInfo.getRole() != 1 && savedRole != 0){
                    if(userInfo.getRole() == 0 && isSupplement){
                        openActivity(ActivityEditJianLi.class);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    targetRole = 0;
                    getLoadingDialog().showLoading(context, "切换角色中...");
                    new BaseBizInteface.FeedbackBiz(context).loadWorkState(handler);
                }
                break;
            case R.id.tv_zw:
                if(companyInfoCleared){
                    handler.sendEmptyMessage(1316);
                } else if(userInfo.getRole() != 0 && savedRole != 1){
                    finish();
                } else {
                    targetRole = 1;
                    getLoadingDialog().showLoading(context, "切换角色中...");
                    new BaseBizInteface.FeedbackBiz(context).loadCompanyInfo(handler);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Signs the analytics profile off and logs out of chat and the app. Then, if a login record
     * exists, it logs in again with the last record's username and password; with no record only
     * the logout happens.
     */
    private void reLogin() {
        MobclickAgent.onProfileSignOff();
        //环信退出登录
        ChatClientManager.getInstance().logout();
        FApplication.logoutAndRestart(false);
        List<LoginDbEntity> loginDbEntityList = DbManager.findAllOrdered(LoginDbEntity.class);
        if(EmptyChecker.isNotEmpty(loginDbEntityList)){
            LoginDbEntity dbEntity = loginDbEntityList.get(loginDbEntityList.size() - 1);
            LoginParam loginParam = new LoginParam(context);
            loginParam.setUsername(dbEntity.getUsername());
            loginParam.setPassword(dbEntity.getPassword());
            new BaseBizInteface.LoginManager(context).login(this, loginParam);
        }
    }
}
