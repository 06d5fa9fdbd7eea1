/*
 * Second step of setting the trade password. It checks that the typed phone number matches the
 * bound number in AppSession, requests an SMS code for it, and passes the code plus any incoming
 * oldPassword extra on to SettingPayPwActivity. The handler drives a 60-second resend countdown on
 * the code button by reposting messages whose what is the seconds left. A 1002 result from the
 * next screen is passed back up while this activity finishes, so the whole chain closes once the
 * password is set.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 注释：设置交易密码-验证手机号
 */
@Deprecated
public class ChangePWSettingActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView nextButton;
    private TextView getCodeButton;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Seconds left on the resend countdown; the handler decrements it after each tick and reposts
     * its value as the next message's what.
     */
    private int countdown = 0;

    @Override
    public void initVariables() {
        super.initVariables();
        // A new handler is built only when the base class reports the previous one released; the
        // same handler is later handed to sendVerifyCode so its replies arrive here.
        if (isHandlerReleased()) {
            this.handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // SEND_CODE_WHAT starts the countdown at 60 seconds. Each later message
                        // carries the seconds left in what, posted one second apart.
                        case BaseBizInteface.AccountBiz.SEND_CODE_WHAT:
                            countdown = 60;
                            handler.sendEmptyMessageDelayed(countdown, 1000);
                            break;
                        case BaseBizInteface.AccountBiz.CHANGE_PASSWORD_WHAT://密码修改成功
                            // Dropping the stored login row before opening the login screen in a
                            // new task makes the user sign in again with the new password.
                            DbManager.dropTable(LoginDbEntity.class);
                            ToastUtil.show(context, "请用新密码登录应用");
                            ActivityLauncher.startActivityNewTask(context, LoginRegisterActivity.class);
                            break;
                        default:
                            // what 为剩余秒数
                            if (msg.what <= 0) {
                                getCodeButton.setText("重新获取");
                                getCodeButton.setEnabled(true);
                            } else {
                                getCodeButton.setText(msg.what + "秒");
                                countdown--;
                                handler.sendEmptyMessageDelayed(countdown, 1000);
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwsetting);
        initViews();
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.cp_phone);
        codeEdit = (EditText) findViewById(R.id.cp_passnum);
        nextButton = (TextView) findViewById(R.id.cp_next);
        getCodeButton = (TextView) findViewById(R.id.cp_getpassnum);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("设置交易密码");


        nextButton.setOnClickListener(v -> {
            // The code is only checked for being non-empty here; it is sent on with the new
            // password by SettingPayPwActivity.
            if (isEmpty(codeEdit.getText().toString())) {
                ToastUtil.show(context, "验证码不能为空");
            }
            else if (!phoneEdit.getText().toString().equals(AppSession.getUserInfo().getTel())) {
                ToastUtil.show(context, "手机号码与绑定手机号不一致");
            }
            else {
                Intent i = new Intent(context, SettingPayPwActivity.class);
                i.putExtra("code", codeEdit.getText().toString());
                // Forwarded unchanged; when this screen was opened without an oldPassword extra,
                // getStringExtra yields null.
                i.putExtra("oldPassword", getIntent().getStringExtra("oldPassword"));
                startActivityForResult(i, 1001);
            }
        });

        getCodeButton.setOnClickListener(v -> {
            if (isEmpty(phoneEdit.getText().toString())) {
                ToastUtil.show(context, "手机号不能为空");
            }
            else if (!phoneEdit.getText().toString().equals(AppSession.getUserInfo().getTel())) {
                ToastUtil.show(context, "手机号码与绑定手机号不一致");
            }
            else {
                new BaseBizInteface.AccountBiz(context).sendVerifyCode(phoneEdit.getText().toString(), getCodeButton, handler);
            }
        });

        backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the success result SettingPayPwActivity sets; re-emitting it lets
        // ChangePayPWActivity finish too.
        if (requestCode == 1001 && resultCode == 1002) {
            setResult(1002);
            finish();
        }
    }
}
