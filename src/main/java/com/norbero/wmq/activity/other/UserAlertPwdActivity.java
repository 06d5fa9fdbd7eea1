/*
 * Lets the logged-in user change the password with an SMS code: the typed phone number must match
 * the session user's number before a code is requested, and the code plus a new password of at
 * least six characters are then submitted. Both requests go through AccountBiz with
 * verifyTimeHandler, whose replies run the resend countdown on the verify button and, after a
 * successful change, clear the stored login and open the login screen. The countdown reposts
 * itself once a second, so onDestroy drops any pending messages.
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
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

/**
 * 设置：修改密码页面
 */
public class UserAlertPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileEdit;//手机号
    private EditText verifyCodeEdit;//验证码
    private EditText newPasswordEdit;//新密码
    private TextView verifyButton;//发送验证码按钮
    /**
     * Seconds left before a new code can be requested; reset to 60 when a code is sent and lowered
     * by one per tick, and also used as the what code of the next tick.
     */
    private int verifyCodeTime = 60;//验证码时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_alertpassword);
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Removes pending countdown ticks so none reaches verifyButton after the page is gone.
        verifyTimeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The countdown has no separate message code: a value of 0 or above that is not 1542 or 1543 is
     * read as seconds left. From SEND_CODE_WHAT, the button shows 60 down to 1, one per second, and
     * becomes clickable again on the next tick, at 0.
     */
    private Handler verifyTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseBizInteface.AccountBiz.SEND_CODE_WHAT://验证码已发送，开始倒计时
                    verifyCodeTime = 60;
                    verifyTimeHandler.sendEmptyMessageDelayed(verifyCodeTime, 1000);
                    break;
                case BaseBizInteface.AccountBiz.CHANGE_PASSWORD_WHAT://密码修改成功
                    // Dropping the whole LoginDbEntity table forgets the saved login, so the user
                    // has to sign in again with the new password on the screen opened below.
                    DbManager.dropTable(LoginDbEntity.class);//清空登录信息
                    ToastUtil.showToast(context, "\u8bf7\u7528\u65b0\u5bc6\u7801\u767b\u5f55\u5e94\u7528");
                    ActivityLauncher.startActivityNewTask(context, LoginRegisterActivity.class);
                    break;
                default:
                    if (msg.what <= 0) {
                        verifyButton.setText("\u91cd\u65b0\u83b7\u53d6");
                        verifyButton.setEnabled(true);
                    } else {
                        verifyButton.setText(msg.what + "\u79d2");
                        // The label uses the arriving msg.what, while the next tick carries the
                        // lowered field; each tick posts the value it will show one second later.
                        verifyCodeTime--;
                        verifyTimeHandler.sendEmptyMessageDelayed(verifyCodeTime, 1000);
                    }
                    break;
            }
        }
    };

    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        verifyButton = (TextView) findViewById(R.id.tv_verify);
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_verify).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    /**
     * Returns true when a field fails and false when all checks pass, so callers act on
     * !checkInput. It stops at the first failure, focusing that field and setting its error. The
     * trimmed phone must be non-empty and equal the session user's tel; with isUpdatePwd false
     * nothing more is checked. With isUpdatePwd true, the code must be non-empty and the trimmed
     * new password at least 6 characters long, so "abc12" fails and "abc123" passes.
     */
    private boolean checkInput(boolean isUpdatePwd) {
        if (isEmpty(mobileEdit.getText().toString().trim())) {
            mobileEdit.requestFocus();
            mobileEdit.setError("\u539f\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (!AppSession.getUserInfo().getTel().equals(mobileEdit.getText().toString().trim())) {
            mobileEdit.requestFocus();
            mobileEdit.setError("\u8f93\u5165\u7684\u624b\u673a\u53f7\u4e0e\u5f53\u524d\u767b\u5f55\u7684\u624b\u673a\u53f7\u4e0d\u4e00\u81f4");
        } else {
            // The trailing else pairs with this if, so a code request passes once the phone check
            // has passed.
            if (isUpdatePwd)
                if (isEmpty(verifyCodeEdit.getText().toString().trim())) {
                    verifyCodeEdit.requestFocus();
                    verifyCodeEdit.setError("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (isEmpty(newPasswordEdit.getText().toString().trim())) {
                    newPasswordEdit.requestFocus();
                    newPasswordEdit.setError("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (newPasswordEdit.getText().toString().trim().length() < 6) {
                    newPasswordEdit.requestFocus();
                    newPasswordEdit.setError("\u5bc6\u7801\u957f\u5ea6\u4e0d\u5f97\u5c0f\u4e8e6\u4f4d");
                } else
                    return false;
            else
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify://发送短信验证码
                // The handler is passed along so the reply can post SEND_CODE_WHAT and start the
                // countdown.
                if (!checkInput(false))
                    new BaseBizInteface.AccountBiz(context).sendVerifyCode(mobileEdit.getText().toString().trim(),
                            verifyButton, verifyTimeHandler);
                break;
            case R.id.tv_submit://提交
                // Only the code and the new password are sent; the phone number was only checked
                // locally against the session.
                if (!checkInput(true))
                    new BaseBizInteface.AccountBiz(context)
                            .changePassword(
                                    verifyCodeEdit.getText().toString().trim(),
                                    newPasswordEdit.getText().toString().trim(),
                                    verifyTimeHandler);
                break;
        }
    }
}
