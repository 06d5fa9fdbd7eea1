/*
 * Withdrawal settings menu that opens card management, or a password screen chosen by whether a
 * password is set.
 */
package com.norbero.wmq.activity.change;

import android.os.Bundle;
import android.view.View;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.constant.AppSession;

public class ActivityGetcashSetting extends BaseActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getcash_setting);
		initViews();
		setListeners();
	}
	
	private void initViews(){
		setViewText(findViewById(R.id.title), "提现设置");
	}
	
	private void setListeners(){
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.llAccountManage).setOnClickListener(this);
		findViewById(R.id.llSetPassword).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.llAccountManage:
			openActivity(ActivityBankManager.class);
			break;
		case R.id.llSetPassword:
			// A true flag opens ChangePayPWActivity to change the password; false opens
			// ChangePWSettingActivity to set one first, the same split ActivityBankManager makes
			// on this flag.
			if(AppSession.isNotificationEnabled){
				openActivity(ChangePayPWActivity.class);
			}else{
				openActivity(ChangePWSettingActivity.class);
			}
			break;
		default:
			break;
		}
		
	}
}
