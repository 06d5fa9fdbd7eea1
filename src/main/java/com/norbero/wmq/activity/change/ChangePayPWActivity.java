/*
 * First step of changing the trade password. The user types the current password, which a text
 * watcher mirrors into oldPassword, and the next button sends it to WalletBiz.verifyPassword with
 * this activity's handler. When the handler gets MSG_VERIFY_PASSWORD it opens
 * ChangePWSettingActivity with oldPassword attached. A 1002 result coming back through request
 * 1001 closes this screen as well.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;

/**
 * 注释：修改支付密码-验证原密码
 */
@Deprecated
public class ChangePayPWActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private TextView nextButton;
    private EditText oldPwEdit;
    /**
     * Mirrors the edit text after every change and stays null until the first edit; it is the
     * value checked, verified and forwarded.
     */
    private String oldPassword;

    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == BaseBizInteface.WalletBiz.MSG_VERIFY_PASSWORD) {
                        // Only reached after a verify reply; any other message code is ignored.
                        Intent i = new Intent(context, ChangePWSettingActivity.class);
                        i.putExtra("oldPassword",oldPassword);
                        startActivityForResult(i, 1001);
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pw);
        initViews();
    }

    private void initViews() {
        oldPwEdit = (EditText) findViewById(R.id.cpw_old_pw);
        nextButton = (TextView) findViewById(R.id.cpw_next);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);

        titleView.setText("修改交易密码");
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        oldPwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping the copy here means onClick and the handler read the same value without
                // touching the view.
                oldPassword=s.toString();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cpw_next:
                // An empty field stops here with a toast; otherwise the verify request runs and
                // the next screen opens only on its reply.
                if (isEmpty(oldPassword)) {
                    ToastUtil.show(context, "原密码不能为空");
                }
                else {
                    new BaseBizInteface.WalletBiz(context).verifyPassword
                            (oldPassword, handler);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 propagates from SettingPayPwActivity through ChangePWSettingActivity; other
        // results, such as backing out, keep this screen open.
        if (requestCode == 1001 && resultCode == 1002) {
            finish();
        }
    }
}
