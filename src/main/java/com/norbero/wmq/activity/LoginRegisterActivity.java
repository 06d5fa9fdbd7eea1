/*
 * Drives the login and registration screen: one phone field plus three panels (SMS code, password,
 * invite code) that the click handlers show one at a time, and the visible panel decides what the
 * main button submits. onClick checks the input and passes a request to the LoginContract
 * presenter. The presenter answers through showErrorCode, openPage and openPageWithData. QQ and
 * WeChat login go through UMShareAPI: initViews first revokes any existing authorization, and the
 * save-state and activity-result callbacks are forwarded to the SDK. The one shared piece of
 * mutable state is the countdown subscription, which onDestroy cancels.
 */
package com.norbero.wmq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.AppInstallUtils;
import com.tool.util.Logger2;
import com.tool.util.NetworkUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.LoginContract;
import com.norbero.wmq.a.b.api.LoginPresenter;
import com.norbero.wmq.activity.other.GuideViewActivity;
import com.norbero.wmq.activity.other.RegisterChoiceRole2_V2;
import com.norbero.wmq.activity.other.RegisterChoiceRole_V2;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.constant.AppConstants;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements LoginContract.View2 so that the presenter built in createPresenter can call back into
 * this screen with results and navigation.
 */
public class LoginRegisterActivity extends MvpActivity<LoginContract.Presenter> implements LoginContract.View2 {
    @BindView(R.id.et_phoneNum)
    EditText mEtZhangHao;               //账号
    @BindView(R.id.et_verify)
    EditText mEtYanZhenMa;              //验证码
    @BindView(R.id.et_password)
    EditText mEtPassword;               //密码
    @BindView(R.id.et_yqcode)
    EditText mEtYQCode;                 //邀请码

    @BindView(R.id.tv_verify)
    TextView mTvYanZhenMa;              //获取验证码
    @BindView(R.id.tvYQCode)
    TextView tvYQCode;                  //邀请码登录

    @BindView(R.id.cb_accept)
    CheckBox cbAccept;                  //注册协议Check

    @BindView(R.id.llVerifyLogin)
    View llVerifyLogin;                 //验证码登录/注册
    @BindView(R.id.llPasswordLogin)
    View llPasswordLogin;               //密码登录
    @BindView(R.id.llYQCodeLogin)
    View llYQCodeLogin;                 //邀请码登录
    @BindView(R.id.btnLoginRegister)
    Button btnLoginRegister;            //登录与注册按钮
    @BindView(R.id.tvPwd)
    TextView tvPwd;                     //密码登录按钮

    /**
     * Kept so that onDestroy can stop the verify-code countdown; it is reassigned each time
     * showErrorCode(0) starts a new countdown.
     */
    private Subscription mCountdownSubscription;

    @Override
    public LoginContract.Presenter createPresenter(Context context) {
        return new LoginPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        // Turns off swipe-back for this screen as a side effect, before the layout id is returned.
        setSwipeBackEnabled(false);
        return R.layout.activity_login_register;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the saved state to the share SDK as well, so it can keep its own state if the
        // activity is recreated.
        UMShareAPI.get(this.context).onSaveInstanceState(outState);
    }

    @Override
    public void initViews() {
        // Shows the guide only on the first launch. The flag is written before the guide opens, so
        // every later launch skips it.
        if (!PrefsHelper.contains("WelcomeGuide")) {
            PrefsHelper.putBoolean("WelcomeGuide", true);
            openActivity(GuideViewActivity.class);
        }

        //保证登录之前为未授权状态
        try {
            // Revokes any existing QQ or WeChat authorization so the third-party buttons start
            // from an unauthorized state. An exception from the status check is swallowed and the
            // setup goes on.
            if (UMShareAPI.get(this.context).isAuthorize(this, SHARE_MEDIA.QQ)) {
                removeOauth(SHARE_MEDIA.QQ);
            }
            if (UMShareAPI.get(this.context).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                removeOauth(SHARE_MEDIA.WEIXIN);
            }
        } catch (Exception e) {
            //授权状态检查失败时忽略
        }

        // Fills the phone field with the stored login name when one has been saved.
        if (PrefsHelper.contains("LoginName"))
            mEtZhangHao.setText(PrefsHelper.getString("LoginName"));

        // A value of 1 hides the link that opens the invite-code panel.
        if (GetAppValueBean.getIntValue("hideCode") == 1) {//邀请码登录
            tvYQCode.setVisibility(View.GONE);
        }

        // Debug-only shortcut. The logo's tag flips on each long press, so the first press arms it
        // and the second opens role selection with the trimmed phone number as extra mobile, but
        // only when that number is exactly 11 characters. Any other length just disarms it.
        if (Logger2.debug) {
            findViewById(R.id.logo_image).setOnLongClickListener(v -> {
                if (v.getTag() == null) {
                    v.setTag("");
                } else {
                    v.setTag(null);
                    if (mEtZhangHao.getText().toString().trim().length() == 11) {
                        Intent intent = new Intent(context, RegisterChoiceRole_V2.class);
                        intent.putExtra("mobile", mEtZhangHao.getText().toString().trim());
                        startActivity(intent);
                    }
                }
                return true;
            });
        }
    }

    private boolean fillDebugAccount(View view) {
        if (getResources().getString(R.string.string_login_password).equals(((TextView) view).getText().toString())) {
            mEtZhangHao.setText("13000000000");
            mEtPassword.setText("PASSWORD_PLACEHOLDER");
            loginByPassword();
        }
        return true;
    }

    @Override
    public void initData() {
        presenter.startLocation();
        presenter.loadAppValues();
    }

    @OnClick({R.id.btnLoginRegister, R.id.tvPwd, R.id.tvYQCode, R.id.tv_verify,
            R.id.tv_agreement, R.id.tvQQ, R.id.tvWeixin})
    public void onClick(View view) {
        // Clicks from all seven bound views arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.btnLoginRegister:
                // The network and the phone number are checked first. The visible panel then picks
                // the mode, and only SMS-code mode also requires the agreement box to be checked.
                if (validatePhone()) {
                    if (llVerifyLogin.getVisibility() == View.VISIBLE) {
                        if (mEtYanZhenMa.getText().toString().isEmpty()) {
                            mEtYanZhenMa.requestFocus();
                            mEtYanZhenMa.setError(getString(R.string.string_please_input_the_code));
                            return;
                        }
                        if (!cbAccept.isChecked()) {
                            showToast("未同意用户协议");
                            return;
                        }
                        loginByVerifyCode();
                    } else if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        if (mEtPassword.getText().toString().isEmpty()) {
                            mEtPassword.requestFocus();
                            mEtPassword.setError(getString(R.string.string_please_input_the_password));
                            return;
                        }
                        loginByPassword();
                    } else if (llYQCodeLogin.getVisibility() == View.VISIBLE) {
                        if (mEtYQCode.getText().toString().isEmpty()) {
                            mEtYQCode.requestFocus();
                            mEtYQCode.setError(getString(R.string.string_please_input_the_yqcode));
                            return;
                        }
                        loginByInviteCode();
                    }
                }
                break;
            case R.id.tv_verify:
                if (validatePhone()) {
                    String phone = mEtZhangHao.getText().toString().trim();
                    // The button is disabled before the request is sent. showErrorCode turns it
                    // back on, after the countdown for code 0 or at once for code 1.
                    mTvYanZhenMa.setEnabled(false);
                    presenter.getLoginCaptcha(phone);
                }
                break;
            case R.id.tvPwd:
                // Toggles between password and SMS modes. If the password panel is hidden, which
                // includes the case where the invite panel is showing, this switches to password
                // mode; otherwise it switches back to SMS.
                switchLoginMode(llPasswordLogin.getVisibility() == View.GONE);
                break;
            case R.id.tvYQCode:
                // Shows only the invite panel and leaves the button text and the tvPwd label as
                // switchLoginMode last set them.
                llVerifyLogin.setVisibility(View.GONE);
                llPasswordLogin.setVisibility(View.GONE);
                llYQCodeLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_agreement://注册协议
                WebViewActivity.start(context, AppConstants.USER_AGREEMENT_URL, "服务协议");
                break;
            case R.id.tvQQ://QQ登录
                // Third-party login starts only when the matching client app is reported as
                // installed.
                if (AppInstallUtils.checkQqInstalled(this.context))
                    loginWithPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.tvWeixin://微信登录
                if (AppInstallUtils.checkWeChatInstalled(this.context))
                    loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * 检查网络并验证手机号
     */
    private boolean validatePhone() {
        // Checks run in this order: no network gives a toast, then an empty or malformed number
        // puts an error on the phone field and focuses it. An empty field, for example, never
        // reaches isPhoneNumber.
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            showToast("没有可用的网络");
            return false;
        }
        final String phone = mEtZhangHao.getText().toString().trim();
        if (phone.isEmpty()) {
            mEtZhangHao.requestFocus();
            mEtZhangHao.setError(getString(R.string.string_input_phone_number));
            return false;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            mEtZhangHao.requestFocus();
            mEtZhangHao.setError(getString(R.string.string_input_right_phone_number));
            return false;
        }
        return true;
    }

    /**
     * 切换登录模式
     *
     * @param pwdLogin true 为使用密码登录
     */
    private void switchLoginMode(boolean pwdLogin) {
        // Exactly one of the SMS and password panels ends up visible, and the invite panel is
        // hidden. With pwdLogin true the button reads 登录 and tvPwd offers the switch back to SMS
        // login; with false it is the other way round.
        llVerifyLogin.setVisibility(pwdLogin ? View.GONE : View.VISIBLE);
        llPasswordLogin.setVisibility(pwdLogin ? View.VISIBLE : View.GONE);
        llYQCodeLogin.setVisibility(View.GONE);

        setViewText(btnLoginRegister, pwdLogin ? "登录" : "进入");
        tvPwd.setText(pwdLogin ? R.string.string_login_smscode : R.string.string_login_password);
        Drawable drawable = getResources().getDrawable(pwdLogin ? R.mipmap.icon_verify_login : R.mipmap.icon_pwd_login);
        // setCompoundDrawables draws a drawable using its own bounds, so they are set to its
        // minimum size before it is placed above the tvPwd text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPwd.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void openPage(Class toClass) {
        // Finishes this screen after opening the target, so pressing back does not return to
        // login.
        openActivity(toClass);
        finish();
    }

    @Override
    public void openPageWithData(Class toClass, Object data) {
        // Unlike openPage, this keeps the screen open. The target is matched by simple class name:
        // the registration role screen gets data as extra mobile, the other role screen gets it as
        // extra type, and any other class opens with no extra. For those two targets, data must be
        // a String.
        Intent intent = new Intent(context, toClass);
        if (toClass.getSimpleName().equals(RegisterChoiceRole_V2.class.getSimpleName())) {
            intent.putExtra("mobile", (String) data);
        }//注册
        else if (toClass.getSimpleName().equals(RegisterChoiceRole2_V2.class.getSimpleName())) {
            intent.putExtra("type", (String) data);
        }//第三方需要完善信息
        startActivity(intent);
    }

    private void loginByPassword() {
        LoginParam param = new LoginParam(this.context);
        param.setUsername(mEtZhangHao.getText().toString());
        // The password goes through StringUtil.encodePassword before it reaches the presenter,
        // while the username is the field text as typed.
        param.setPassword(StringUtil.encodePassword(mEtPassword.getText().toString()));

        presenter.login(param);
    }

    private void loginByInviteCode() {
        String userName = mEtZhangHao.getText().toString();
        String inviteCode = mEtYQCode.getText().toString();

        // Sends the phone number and invite code as entered; what happens next depends on the
        // presenter's reply.
        presenter.verifyInviteCode(userName, inviteCode);
    }

    private void loginByVerifyCode() {
        LoginParam param = new LoginParam(this.context);
        param.setMobile(mEtZhangHao.getText().toString());
        param.setCode(Integer.parseInt(mEtYanZhenMa.getText().toString()));
        presenter.loginByCode(param);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Code 0 starts a countdown on the verify button, code 1 turns the button back on at once,
        // and any other value is ignored.
        switch (errorCode) {
            case 0:
                // interval emits 0, 1, 2… once a second starting immediately. map turns these into
                // 60, 59, … and take(61) stops after 0. The label therefore reads 60秒 down to 0秒
                // over 60 seconds before onCompleted turns the button back on.
                mCountdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .map(seconds -> 60 - seconds.intValue()).take(60 + 1)
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                mTvYanZhenMa.setText("重新获取");
                                mTvYanZhenMa.setEnabled(true);
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                            @Override
                            public void onNext(Integer aLong) {
                                updateCountdown(aLong);
                            }
                            void updateCountdown(Integer seconds) {
                                mTvYanZhenMa.setText(seconds + "秒");
                            }
                        });
                break;
            case 1:
                mTvYanZhenMa.setText(R.string.string_regain);
                mTvYanZhenMa.setEnabled(true);
                break;
        }
    }

    //region 第三方登录
    private void loginWithPlatform(SHARE_MEDIA platform) {
        // Asks the SDK for the user's profile on the chosen platform; the result comes back
        // through the listener below.
        UMShareAPI.get(this.context).getPlatformInfo(this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Logger2.log("获取第三方信息(" + platform + "):" + (data == null ? null : data.keySet()));
                // Empty data and an errcode key are each rejected with a toast before the
                // platform-specific id check.
                if (isEmpty(data))
                    showToast("获取用户信息失败，请稍后再试");
                else if (data.containsKey("errcode"))
                    showToast("您的操作过于频繁，请稍后再试");
                else {
                    // WeChat login needs "unionid", and any other platform needs "openid". The
                    // same lowercase platform name is what thirdPartyLogin receives.
                    if ("weixin".equals(platform.toString().toLowerCase())) {
                        if (isEmpty(data.get("unionid"))) {
                            showToast("获取微信登录信息失败");
                            return;
                        }
                    } else {
                        if (isEmpty(data.get("openid"))) {
                            showToast("获取QQ登录信息失败");
                            return;
                        }
                    }
                    presenter.thirdPartyLogin(data, platform.toString().toLowerCase());
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Failures are logged with the exception message and shown with the same toast
                // used for empty data.
                Logger2.log("获取第三方信息(" + platform + "):异常信息 " + t.getMessage());
                showToast("获取用户信息失败，请稍后再试");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancelling only logs; the user sees no message.
                Logger2.log("获取第三方信息(" + platform + "): 取消获取用户信息");
            }
        });
    }

    private void removeOauth(SHARE_MEDIA platform) {
        // Revokes the stored authorization. Only success is logged; errors and cancellation are
        // ignored.
        UMShareAPI.get(this.context).deleteOauth(this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Logger2.log("第三方解除授权成功");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop writing to views after destruction, then
        // releases the SDK before the base teardown runs.
        if (mCountdownSubscription != null) {
            mCountdownSubscription.unsubscribe();
        }
        UMShareAPI.get(this.context).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SDK, which needs it to finish a QQ or WeChat authorization
        // started by this activity.
        UMShareAPI.get(this.context).onActivityResult(requestCode, resultCode, data);
    }
    //endregion
}
