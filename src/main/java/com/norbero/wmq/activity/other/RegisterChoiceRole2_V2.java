/*
 * Collects a mobile number and a verification code, sends the code with a resend countdown, and
 * logs in with the pair. Both steps report back through bizHandler. Message 1029, also sent by
 * showChoiceRole, hides the password section and shows the role choice, where two buttons start
 * RegisterPu or RegisterEu with a bean holding the mobile, the intent's "type" extra and the
 * stored "openId". If the login manager reports loginMsg, a dialog offers to log in and bind
 * instead, recording a bind_ flag in PrefsHelper.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.util.LocationHelper;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.RegisterEu;
import com.norbero.wmq.activity.RegisterPu;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;
import com.norbero.wmq.biz.BaseBizInteface;

@Deprecated
public class RegisterChoiceRole2_V2 extends BaseActivity implements View.OnClickListener{

    private EditText etMobile;
    private EditText etCode;
    private TextView tvVerify;
    /**
     * Seconds left before a new code can be requested. It is reset to 60 on each SEND_CODE_WHAT.
     */
    private int countdown = 60;

    private BaseBizInteface.LoginManager registerBiz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_choice_role2);
        new LocationHelper().start();

        registerBiz = new BaseBizInteface.LoginManager(context);

        initViews();
        bindListeners();
    }

    private void initViews() {
        etMobile = (EditText) findViewById(R.id.etMobile);
        etCode = (EditText) findViewById(R.id.etCode);
        tvVerify = (TextView) findViewById(R.id.tvVerify);
    }

    private void bindListeners() {
        tvVerify.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_qz).setOnClickListener(this);
        findViewById(R.id.tv_zw).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Pending countdown messages are removed so that none run against the views after the
        // screen is destroyed.
        bizHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The handler is built when the field is initialised, before onCreate, so it already exists
     * when the click handlers pass it to the biz calls.
     */
    private Handler bizHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The countdown sends the values 0 to 60 as message codes. A value equal to 1029 or to
            // one of the named codes would be handled by that case instead.
            switch (msg.what) {
                case 1029:
                    findViewById(R.id.ll_set_password).setVisibility(View.GONE);
                    findViewById(R.id.ll_choice_role).setVisibility(View.VISIBLE);
                    break;
                case BaseBizInteface.LoginManager.loginMsg:
                    getLoader().showConfirm("当前号码已注册，立即登录绑定?", "否", "是", (dialog, selectText, button) -> {
                        // Only button index 1 logs in. The bind flag key joins "bind_" with the
                        // type extra, so a missing extra gives "bind_null".
                        if(button == 1){
                            PrefsHelper.putBoolean("bind_" + getIntent().getStringExtra("type"), true);
                            String phone = etMobile.getText().toString();
                            int code = Integer.valueOf(etCode.getText().toString());
                            // No handler is passed, so this login's result is not routed back to
                            // this screen.
                            registerBiz.loginWithMobileCode(RegisterChoiceRole2_V2.this, phone, code, null);
                        }
                    });
                    break;
                case BaseBizInteface.AccountBiz.SEND_CODE_WHAT:
                    // For example, SEND_CODE_WHAT posts 60 one second later, which shows "60秒" and
                    // posts 59. This repeats down to 0, which shows "重新获取" and re-enables the
                    // button, about 61 seconds in all.
                    countdown = 60;
                    bizHandler.sendEmptyMessageDelayed(countdown, 1000);
                    break;
                default:
                    // any other code is the number of seconds left in the countdown
                    int seconds = msg.what;
                    if (seconds <= 0) {
                        tvVerify.setText("重新获取");
                        tvVerify.setEnabled(true);
                    } else {
                        tvVerify.setText(seconds + "秒");
                        // countdown and the received seconds move together, so each step posts one
                        // less than the value just shown.
                        countdown--;
                        bizHandler.sendEmptyMessageDelayed(countdown, 1000);
                    }
                    break;
            }
        }
    };

    private boolean showChoiceRole(View view){
        bizHandler.sendEmptyMessage(1029);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvVerify:
                if(checkMobile()){
                    new BaseBizInteface.AccountBiz(context).sendVerifyCode(etMobile.getText().toString(), tvVerify, bizHandler);
                }
                break;
            case R.id.tv_next:
                if (!checkMobile()){
                    return;
                }
                // The empty check runs before the code is parsed as an integer.
                if (etCode.getText().toString().isEmpty()){
                    etCode.requestFocus();
                    etCode.setError("请输入验证码");
                    return;
                }
                String phone = etMobile.getText().toString();
                int code = Integer.valueOf(etCode.getText().toString());
                registerBiz.loginWithMobileCode(this, phone, code, bizHandler);
                break;
            case R.id.tv_qz:
                // Both role buttons build the same three fields into their own bean type and pass
                // it to the next screen under "data".
                RegisterInfoPuBean puBean = new RegisterInfoPuBean(this);
                puBean.setMobile(etMobile.getText().toString());
                puBean.setType(getIntent().getStringExtra("type"));
                puBean.setOpenId(PrefsHelper.getString("openId"));
                Intent intentPu = new Intent(this, RegisterPu.class);
                intentPu.putExtra("data", puBean);
                startActivity(intentPu);
                break;
            case R.id.tv_zw:
                RegisterInfoEuBean euBean = new RegisterInfoEuBean(this);
                euBean.setMobile(etMobile.getText().toString());
                euBean.setType(getIntent().getStringExtra("type"));
                euBean.setOpenId(PrefsHelper.getString("openId"));
                Intent intentEu = new Intent(this, RegisterEu.class);
                intentEu.putExtra("data", euBean);
                startActivity(intentEu);
                break;
        }
    }


    /**
     * The number is trimmed, then rejected if empty or if StringUtil.isMobileNumber refuses it. In
     * both cases the field gets focus and an error message.
     */
    private boolean checkMobile(){

        String phone = etMobile.getText().toString().trim();
        if (isEmpty(phone)){
            etMobile.requestFocus();
            etMobile.setError("手机号不能为空");
            return false;
        } else if(!StringUtil.isMobileNumber(phone)){
            etMobile.requestFocus();
            etMobile.setError("请输入正确的手机号码");
            return false;
        }

        return true;
    }

}
