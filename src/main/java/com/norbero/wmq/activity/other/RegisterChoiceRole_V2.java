/*
 * Lets the user choose one of two registration roles, or skip the choice. Each choice passes the
 * incoming "mobile" extra on in a new registration bean and starts RegisterEu or RegisterPu.
 * Skipping opens a confirm dialog that either logs in with that mobile number or reports the skip
 * through StatisticsBiz. The skip row is shown only when the app value "app_skip" is 0.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tool.util.LocationHelper;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.RegisterEu;
import com.norbero.wmq.activity.RegisterPu;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;
import com.norbero.wmq.biz.BaseBizInteface;

/**
 * 注册身份选择
 */
@Deprecated
public class RegisterChoiceRole_V2 extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_choice_role);
        LocationHelper helper = new LocationHelper();
        // The location helper is started as soon as the screen is created, before the user picks
        // anything.
        helper.start();
        findViewById(R.id.tv_qz).setOnClickListener(this);
        findViewById(R.id.tv_zw).setOnClickListener(this);
        findViewById(R.id.tv_step).setOnClickListener(this);
        int value = GetAppValueBean.getIntValue("app_skip");
        // Only an "app_skip" value of exactly 0 shows the skip row; any other value hides it and
        // takes no layout space.
        findViewById(R.id.llStep).setVisibility(value == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zw:
                RegisterInfoEuBean info_eu = new RegisterInfoEuBean(this);
                // Both role branches copy the same incoming "mobile" extra into the bean, run
                // through nullToEmpty, before handing the bean to the next screen under the "data"
                // key.
                info_eu.setMobile(nullToEmpty(getIntent().getStringExtra("mobile")));
                Intent intent1 = new Intent(this, RegisterEu.class);
                intent1.putExtra("data", info_eu);
                startActivity(intent1);
                break;
            case R.id.tv_qz:
                RegisterInfoPuBean info = new RegisterInfoPuBean(this);
                info.setMobile(nullToEmpty(getIntent().getStringExtra("mobile")));
                Intent intent = new Intent(this, RegisterPu.class);
                intent.putExtra("data", info);
                startActivity(intent);
                break;
            case R.id.tv_step:
                // The dialog is made non-cancelable, so the user must press one of its two
                // buttons. Button index 1 logs in directly with the mobile number; any other index
                // calls setStopSettings with the mobile number and the fixed arguments 3, 0, 2.
                getLoader().showConfirm("未选择身份注册用户系统将默认为个人用户身份，我的->设置->切换身份切换到企业身份。",
                        "重新选择身份", "进入APP", (dialog, input, which) -> {
                            if (which == 1) {
                                new BaseBizInteface.LoginManager(context).loginWithMobile(this, nullToEmpty(getIntent().getStringExtra("mobile")));
                            } else {
                                new BaseBizInteface.StatisticsBiz(context).setStopSettings(nullToEmpty(getIntent().getStringExtra("mobile")), 3, 0, 2);
                            }

                        }).setCancelable(false);
                break;
        }
    }
}
