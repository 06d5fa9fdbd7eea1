/*
 * Final step of setting the trade password. It reads the SMS code and old password extras, waits
 * for a full six-digit entry in the grid view, and submits all three through
 * WalletBiz.changePassword. The handler's MSG_CHANGE_PASSWORD reply marks the password as set in
 * AppSession, returns 1002 and finishes, which the earlier screens pass back up.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

@Deprecated
public class SettingPayPwActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;
    private GridPasswordView passwordView;
    /**
     * Replaced in readExtras by the intent value, which is null when the extra is absent.
     */
    private String code = "";
    private String oldPassword;

    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //密码设置成功
                    if (msg.what == BaseBizInteface.WalletBiz.MSG_CHANGE_PASSWORD) {
                        // SmallChangeActivity reads this flag to decide whether to prompt for a
                        // trade password before withdrawing.
                        AppSession.isNotificationEnabled = true;
                        ToastUtil.show(context, "设置成功");
                        setResult(1002);
                        finish();
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pw);
        // Extras are read before initViews so code and oldPassword are set before any input can
        // finish.
        readExtras();
        initViews();
    }

    private void readExtras() {
        Intent i = getIntent();
        code = i.getStringExtra("code");
        oldPassword = i.getStringExtra("oldPassword");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("设置交易密码");
        backButton = (ImageView) findViewById(R.id.back);

        passwordView = (GridPasswordView) findViewById(R.id.pswView);

        backButton.setOnClickListener(v -> finish());
        //密码输入完毕回调
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Input shorter than six digits is not submitted; each finished six-digit entry
                // sends its own request.
                if (psw.length() == 6) {
                    new BaseBizInteface.WalletBiz(context).changePassword(handler, code, psw,
                            oldPassword);
                }
            }
        });


    }
}
