/*
 * Collects a bank, card number, holder name and ID number, then binds the card through WalletBiz.
 * The bank comes from ActivityChoiceBank, which is started for a result with the current bankInfo
 * and read back in onActivityResult. The password arrives as the "password" extra from the
 * launching screen. On submit, validateForm checks the fields in order; when all pass,
 * bindBankCard runs and its handler callback sets RESULT_OK and finishes.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.BankInfoBean;
import com.norbero.wmq.biz.BaseBizInteface.WalletBiz;

public class ActivityBankCardInfo01 extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for starting ActivityChoiceBank; onActivityResult matches the literal 0x101, so
	 * the two must stay equal.
	 */
	private final int requestCode = 0x101;
	private TextView bankNameView;
	private EditText cardNumberInput;
	private EditText nameInput;
	private EditText identityInput;
	/**
	 * Set only from the bank picker's result and null until a bank is chosen.
	 */
	private BankInfoBean bankInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_cardinfo_01);
		initViews();
		setListeners();
	}

	private void initViews() {
		setViewText(findViewById(R.id.title), "银行卡信息");
		bankNameView = (TextView) findViewById(R.id.tvBankCard);
		cardNumberInput = (EditText) findViewById(R.id.etCardNumber);
		nameInput = (EditText) findViewById(R.id.etName);
		identityInput = (EditText) findViewById(R.id.etIdentityCard);
		// Limits ID input to digits plus x and X; format checking is left to StringUtil.isIdCard
		// in validateForm.
		identityInput.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
	}

	private void setListeners() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.llBankCard).setOnClickListener(this);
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
				// The toast fires on every edit while no bank is chosen, but the typed text is
				// still accepted.
				if (isEmpty(bankNameView.getText().toString().trim())) {
					ToastUtil.showToast(context, "请先选择银行卡");
				}
			}
		});

		identityInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing an ID number before a name only warns; it does not block input.
				if (isEmpty(nameInput.getText().toString().trim())) {
					ToastUtil.showToast(context, "请先填写姓名");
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
			// validateForm returns true when a field fails, so the negation means all fields
			// passed.
			if (!validateForm()) {
				// Without the password extra the bind is not attempted and the activity stays
				// open.
				String pwd = getIntent().getStringExtra("password");
				if(isEmpty(pwd)){
					ToastUtil.showToast(context, "传参出错");
					break;
				}
				// The bank id is held as a string on BankInfoBean and converted to int for the
				// bind call; Integer.valueOf throws NumberFormatException for a non-numeric id.
				int bankid = Integer.valueOf(bankInfo.getBankId());
				String cardNumber = cardNumberInput.getText().toString().trim();
				String identity = identityInput.getText().toString().trim();
				String name = nameInput.getText().toString().trim();
				new WalletBiz(context).bindBankCard(pwd,bankid,
						cardNumber,identity,name, new Handler(){
							@Override
							public void handleMessage(Message msg) {
								ActivityBankCardInfo01.this.setResult(RESULT_OK);
								ActivityBankCardInfo01.this.finish();
							}
						});
			}
			break;
		case R.id.llBankCard:
			intent = new Intent(this, ActivityChoiceBank.class);
			// Passing the current bank lets the picker pre-check it in its list.
			intent.putExtra("bankInfo", bankInfo);
			startActivityForResult(intent, requestCode);
			break;
		default:
			break;
		}

	}

	/**
	 * Checks the fields top to bottom and stops at the first failure, focusing that field and
	 * setting its error. Returns true if any check failed and false when all pass. Example: a
	 * 14-digit card number fails the 15–18 length check, so name and ID are never examined.
	 */
	private boolean validateForm() {
		boolean error = true;
		// 获得所有输入信息
		String bankName = bankNameView.getText().toString().trim();
		String cardNumber = cardNumberInput.getText().toString().trim();
		String name = nameInput.getText().toString().trim();
		String identity = identityInput.getText().toString().trim();

		if (isEmpty(bankName)) {
			ToastUtil.showToast(context, "请选择归属银行");
		} else if (isEmpty(cardNumber)) {
			cardNumberInput.requestFocus();
			cardNumberInput.setError("卡号不能为空");
		} else if (cardNumber.length() < 15 || cardNumber.length() > 18) {
			cardNumberInput.requestFocus();
			cardNumberInput.setError("卡号无效(范围:15-18位)");
		} else if (isEmpty(name)) {
			nameInput.requestFocus();
			nameInput.setError("姓名不能为空");
		} else if (isEmpty(identity)) {
			identityInput.requestFocus();
			identityInput.setError("身份证不能为空");
		} else if (!StringUtil.isIdCard(identity)) {
			identityInput.requestFocus();
			identityInput.setError("身份证格式错误");
		} else {
			error = false;
		}

		return error;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as backing out of the bank list, keeps the
		// current bank.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case 0x101:
			// A RESULT_OK without data returns early and skips the super call.
			if (data == null) {
				return;
			}
			// Replaces the stored bank and shows its name, which is what validateForm's bank check
			// reads.
			bankInfo = (BankInfoBean) data.getSerializableExtra("bankInfo");
			setViewText(bankNameView, bankInfo.getBankName());
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
