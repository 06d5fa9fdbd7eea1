/*
 * Binds a bank card using only a bank and card number, and shows a cardholder value fetched from
 * the server instead of asking for name and ID. onCreate loads base info through WalletBiz. Only
 * when a holder value arrives are the bank, describe and submit listeners attached, so until then
 * only back responds. The bank is picked in ActivityChoiceBank. Submit calls bindBankCard with the
 * launcher's "password" extra and empty identity and name, then finishes with RESULT_OK.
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
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.BankInfoBean;
import com.norbero.wmq.biz.BaseBizInteface.WalletBiz;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBankCardInfo02 extends BaseActivity implements View.OnClickListener {

	/**
	 * Must match the literal 0x101 checked in onActivityResult.
	 */
	private final int requestCode = 0x101;

	private TextView bankNameView;
	/**
	 * Shows the holder value from the base info response; whether it is empty decides if the form
	 * becomes usable.
	 */
	private TextView cardHostView;
	private EditText cardNumberInput;
	private BankInfoBean bankInfo;
	private List<KeyValue> cardHostList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_cardinfo_02);
		initViews();
		new WalletBiz(context).loadBankBaseInfo(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try {
					// The response is parsed as a JSON array string whose second element (index 1)
					// holds the holder under "value". A parse error, a short array or a missing
					// key lands in the catch and leaves the view empty.
					JSONArray json = new JSONArray((String) msg.obj);
					JSONObject item = json.getJSONObject(1);
					setViewText(cardHostView, item.getString("value"));
				} catch (JSONException e) {
				}
				// Empty text after the parse is the only failure signal: show a toast and leave
				// the listeners unattached.
				if (isEmpty(cardHostView.getText().toString().trim())) {
					ToastUtil.showToast(context, "获取基本身份信息失败，请与客服联系");
				}else{
					setListeners();
				}
			}
		});
	}

	private void initViews() {
		setViewText((TextView) findViewById(R.id.title), "银行卡信息");
		// Back is wired here rather than in setListeners, so the screen can be left even when
		// loading fails.
		findViewById(R.id.back).setOnClickListener(this);
		bankNameView = (TextView) findViewById(R.id.tvBankCard);
		cardHostView = (TextView) findViewById(R.id.tvCardHost);
		cardNumberInput = (EditText) findViewById(R.id.etCardNumber);

	}

	private void setListeners() {
		findViewById(R.id.llBankCard).setOnClickListener(this);
		findViewById(R.id.llDescribe).setOnClickListener(this);
		findViewById(R.id.btnAddBankCard).setOnClickListener(this);

		cardNumberInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Warns on each edit while no bank is chosen, without blocking input.
				if (isEmpty(bankNameView.getText().toString().trim())) {
					ToastUtil.showToast(context, "请先选择银行卡");
				}
			}
		});


	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btnAddBankCard:
			if (!validateForm()) {
				String pwd = getIntent().getStringExtra("password");
				if(isEmpty(pwd)){
					ToastUtil.showToast(context, "传参出错");
					break;
				}
				int bankid = Integer.valueOf(bankInfo.getBankId());
				String cardNumber = cardNumberInput.getText().toString().trim();
				// Identity and name are sent empty; the holder shown on screen is not passed to
				// the bind call.
				String identity = "";
				String name = "";
				new WalletBiz(context).bindBankCard(pwd,bankid,
						cardNumber,identity,name, new Handler(){
							@Override
							public void handleMessage(Message msg) {
								ActivityBankCardInfo02.this.setResult(RESULT_OK);
								ActivityBankCardInfo02.this.finish();
							}
						});
			}
			break;
		case R.id.llBankCard:
			intent = new Intent(this, ActivityChoiceBank.class);
			intent.putExtra("bankInfo", bankInfo);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.llDescribe:
			// Explains why only the cardholder's own cards can be added.
			getLoader().showHint("为了您的账户资金安全\n只能添加持卡人的银行卡");
			break;
		default:
			break;
		}

	}

	/**
	 * Same first-failure-wins order as the four-field form, but only the bank and card number are
	 * checked; returns true on failure. Example: "6222" (4 digits) sets the length error, while an
	 * 18-digit number passes.
	 */
	private boolean validateForm() {
		boolean error = true;
		// 获得所有输入信息
		String bankName = bankNameView.getText().toString().trim();
		String cardNumber = cardNumberInput.getText().toString().trim();

		if (isEmpty(bankName)) {
			ToastUtil.showToast(context, "请选择归属银行");
		} else if (isEmpty(cardNumber)) {
			cardNumberInput.requestFocus();
			cardNumberInput.setError("卡号不能为空");
		} else if (cardNumber.length() < 15 || cardNumber.length() > 18) {
			cardNumberInput.requestFocus();
			cardNumberInput.setError("卡号无效(范围:15-18位)");
		} else {
			error = false;
		}

		return error;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK return before the bank is read.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case 0x101:
			// A RESULT_OK without data returns without calling super.
			if (data == null) {
				return;
			}
			bankInfo = (BankInfoBean) data.getSerializableExtra("bankInfo");
			setViewText(bankNameView, bankInfo.getBankName());
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private class KeyValue{
		private String key;
		private String value;
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
}
