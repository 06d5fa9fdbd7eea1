/*
 * Lets the signed-in user move the account to a new mobile number. It shows the current number
 * masked and checks the typed old number against it. It then requests a verification code for the
 * new number and submits the change with that code. Both server calls report back through the
 * shared handler. That handler either starts a 60-second resend countdown or, after a successful
 * change, saves the new number as the login name and opens the login screen in a new task. The
 * countdown reuses message codes as the seconds left, so the handler's default branch is the
 * timer.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.util.ActivityLauncher;
import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.List;

@Deprecated
public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvMobile;
    private EditText etOldPhone;
    private EditText etNewPhone;
    private EditText etVerify;
    private TextView tvVerify;
    /**
     * Seconds left before a code can be requested again; each tick also posts this value as the
     * next message code, so it doubles as the timer's state.
     */
    private int countdown  = 60;
    private String currentMobile;

    @Override
    public void initVariables() {
        super.initVariables();
        // A handler is built only when the base class reports none is live; the biz calls and the
        // countdown all post to this one instance.
        if(isHandlerReleased())
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {
                        case BaseBizInteface.AccountBiz.CHANGE_MOBILE_WHAT:
                            // The new number is stored as the login name before the login screen
                            // is launched in a new task.
                            PrefsHelper.putString("LoginName", etNewPhone.getText().toString().trim());
                            ToastUtil.show(context, "请用新号码登录应用");
                            ActivityLauncher.startActivityNewTask(context, LoginRegisterActivity.class);
                            break;
                        case BaseBizInteface.AccountBiz.SEND_CODE_WHAT:
                            // Restart at 60 and schedule the first tick one second later, carrying
                            // code 60.
                            countdown = 60;
                            handler.sendEmptyMessageDelayed(countdown, 1000);
                            break;
                        default:
                            // Countdown tick: the message code is the remaining seconds
                            int time = msg.what;
                            // Trace: codes 60, 59, … 1 each show "N秒" and schedule code N-1 a
                            // second later; code 0 ends the chain, restores the retry label and
                            // re-enables the button.
                            if(time <= 0){
                                tvVerify.setText("重新获取");
                                tvVerify.setEnabled(true);
                            } else {
                                tvVerify.setText(time + "秒");
                                countdown--;
                                handler.sendEmptyMessageDelayed(countdown, 1000);
                            }
                            break;
                    }
                }
            };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        bindViews();
        initData();
        bindListeners();
    }

    private void bindViews() {
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        etOldPhone = (EditText) findViewById(R.id.et_old_phoneNum);
        etNewPhone = (EditText) findViewById(R.id.et_new_phoneNum);
        etVerify = (EditText) findViewById(R.id.et_verify);
        tvVerify = (TextView) findViewById(R.id.tv_verify);
    }

    private void initData() {

        // The last record of the ordered login table is taken as the current account.
        List<LoginDbEntity> loginDbEntityList = DbManager.findAllOrdered(LoginDbEntity.class);
        if(EmptyChecker.isNotEmpty(loginDbEntityList)){
            LoginDbEntity loginDbEntity = loginDbEntityList.get(loginDbEntityList.size() -1);
            currentMobile = nullToEmpty(loginDbEntity.getUsername());
            // Values of at least 11 characters are masked. For example, 13812345678 becomes
            // 138****5678: the first three characters, four stars, then everything from index 7.
            // Shorter values leave the label unchanged.
            if(isNotEmpty((Object) currentMobile) && currentMobile.length() >= 11)
                tvMobile.setText(currentMobile.substring(0, 3) + "****" + currentMobile.substring(7, currentMobile.length()));
        }
    }

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    /**
     * Returns true when input is invalid. The checks run in order and only the first failure gets
     * focus and an error, so at most one field is flagged per call. Pass verify=false to skip the
     * code check when only requesting a code.
     */
    private boolean validateInputs(boolean verify) {
        boolean invalid = false;
        if(isEmpty(etOldPhone.getText().toString().trim())) {
            etOldPhone.requestFocus();
            etOldPhone.setError("原手机号不能为空");
            invalid = true;
        } else if(!currentMobile.equals(etOldPhone.getText().toString().trim())) {
            etOldPhone.requestFocus();
            etOldPhone.setError("输入的原手机号与当前登录的手机号不一致");
            invalid = true;
        } else if(isEmpty(etNewPhone.getText().toString().trim())) {
            etNewPhone.requestFocus();
            etNewPhone.setError("新手机号不能为空");
            invalid = true;
        } else if(verify && isEmpty(etVerify.getText().toString().trim())) {
            etVerify.requestFocus();
            etVerify.setError("验证码不能为空");
            invalid = true;
        }
        return invalid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify:
                // The code is sent to the new number, so only the two phone fields have to pass.
                if(!validateInputs(false))
                    new BaseBizInteface.AccountBiz(context).sendVerifyCode(etNewPhone.getText().toString(), tvVerify, handler);
                break;
            case R.id.tv_submit:
                if(!validateInputs(true)){
                    // The verification code is sent as an int parsed from the trimmed text.
                    final int verifyCode = Integer.valueOf(etVerify.getText().toString().trim());
                    new BaseBizInteface.AccountBiz(context).changeMobile(etNewPhone.getText().toString(), verifyCode, handler);
                }
                break;
            default:
                break;
        }
    }

}
