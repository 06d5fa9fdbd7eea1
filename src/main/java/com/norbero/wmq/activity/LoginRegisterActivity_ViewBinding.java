/*
 * Binds LoginRegisterActivity to its layout: each bound field is found by id and assigned, and the
 * seven clickable views get listeners that forward to activity.onClick. Lookups use
 * findRequiredView, so a missing or wrongly typed view fails during construction with a message
 * naming the field or method. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind then clears every bound field and may run only once.
 */
package com.norbero.wmq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private LoginRegisterActivity activity;
    /**
     * These view fields exist only so that unbind can remove the listeners. For tv_agreement, tvQQ
     * and tvWeixin they are the only references kept, since the activity has no field for those
     * views.
     */
    private View verifyView;
    private View yqCodeView;
    private View loginButtonView;
    private View pwdView;
    private View agreementView;
    private View qqView;
    private View weixinView;

    @UiThread
    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity activity) {
        // Searches the window's decor view, which contains every view from the activity's content
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity activity, View view) {
        this.activity = activity;

        // The EditText fields are looked up and cast in one step, and no listener is attached to
        // them.
        activity.mEtZhangHao = Utils.findRequiredViewAsType(view, R.id.et_phoneNum, "field 'mEtZhangHao'", EditText.class);
        activity.mEtYanZhenMa = Utils.findRequiredViewAsType(view, R.id.et_verify, "field 'mEtYanZhenMa'", EditText.class);
        activity.mEtPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        activity.mEtYQCode = Utils.findRequiredViewAsType(view, R.id.et_yqcode, "field 'mEtYQCode'", EditText.class);

        // A view bound to both a field and onClick is found once, cast for the field, and stored
        // for unbind.
        View view1 = Utils.findRequiredView(view, R.id.tv_verify, "field 'mTvYanZhenMa' and method 'onClick'");
        activity.mTvYanZhenMa = Utils.castView(view1, R.id.tv_verify, "field 'mTvYanZhenMa'", TextView.class);
        verifyView = view1;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled, which guards against a fast double tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.tvYQCode, "field 'tvYQCode' and method 'onClick'");
        activity.tvYQCode = Utils.castView(view2, R.id.tvYQCode, "field 'tvYQCode'", TextView.class);
        yqCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        activity.cbAccept = Utils.findRequiredViewAsType(view, R.id.cb_accept, "field 'cbAccept'", CheckBox.class);
        // The panel containers are bound as plain View, matching their field types in the
        // activity.
        activity.llVerifyLogin = Utils.findRequiredView(view, R.id.llVerifyLogin, "field 'llVerifyLogin'");
        activity.llPasswordLogin = Utils.findRequiredView(view, R.id.llPasswordLogin, "field 'llPasswordLogin'");
        activity.llYQCodeLogin = Utils.findRequiredView(view, R.id.llYQCodeLogin, "field 'llYQCodeLogin'");

        View view3 = Utils.findRequiredView(view, R.id.btnLoginRegister, "field 'btnLoginRegister' and method 'onClick'");
        activity.btnLoginRegister = Utils.castView(view3, R.id.btnLoginRegister, "field 'btnLoginRegister'", Button.class);
        loginButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.tvPwd, "field 'tvPwd' and method 'onClick'");
        activity.tvPwd = Utils.castView(view4, R.id.tvPwd, "field 'tvPwd'", TextView.class);
        pwdView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // The agreement, QQ and WeChat views only get a click listener.
        View view7 = Utils.findRequiredView(view, R.id.tv_agreement, "method 'onClick'");
        agreementView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.tvQQ, "method 'onClick'");
        qqView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.tvWeixin, "method 'onClick'");
        weixinView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginRegisterActivity target = this.activity;
        // A second call throws, because the activity reference is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Clearing the fields drops the activity's references to its views; any later use of them
        // in the activity would hit null.
        target.mEtZhangHao = null;
        target.mEtYanZhenMa = null;
        target.mEtPassword = null;
        target.mEtYQCode = null;
        target.mTvYanZhenMa = null;
        target.tvYQCode = null;
        target.cbAccept = null;
        target.llVerifyLogin = null;
        target.llPasswordLogin = null;
        target.llYQCodeLogin = null;
        target.btnLoginRegister = null;
        target.tvPwd = null;

        // The listeners are removed too, because each one captures the activity.
        verifyView.setOnClickListener(null);
        verifyView = null;
        yqCodeView.setOnClickListener(null);
        yqCodeView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        pwdView.setOnClickListener(null);
        pwdView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
    }
}
