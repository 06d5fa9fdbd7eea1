/*
 * Shows the bank list loaded through WalletBiz and returns the tapped bank to the caller. The
 * handler parses the response string with BankInfoBean.getBankInfo and fills a single-choice list
 * of bank names, pre-checking the bank passed in as "bankInfo". A tap puts that bank into the
 * launching intent and finishes with RESULT_OK.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.SingleChoiceAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.BankInfoBean;
import com.norbero.wmq.biz.BaseBizInteface.WalletBiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityChoiceBank extends BaseActivity {

	private ListView bankListView;
	/**
	 * Replaced by each parsed response; list positions index into it, so it must stay in the same
	 * order as the adapter's names.
	 */
	private List<BankInfoBean> bankList = new ArrayList<BankInfoBean>();

	@Override
	public void initVariables() {
		super.initVariables();
		if (isHandlerReleased()) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Null responses are ignored, so any list already shown stays in place.
					if (msg.obj != null) {
						bankList = BankInfoBean.getBankInfo((String) msg.obj);
						populateList();
					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_bank);
		initViews();
		setListeners();
		WalletBiz biz = new WalletBiz(context);
		// Loads once per creation; the list appears when the handler receives the response.
		biz.loadBanks(handler);
	}

	private void initViews() {
		setViewText((TextView) findViewById(R.id.title), "选择归属银行");
		bankListView = (ListView) findViewById(R.id.lvBanks);
	}

	private void setListeners() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SingleChoiceAdapter adapter = (SingleChoiceAdapter) bankListView.getAdapter();
				adapter.notifyDataSetChanged();
				// The launching intent is reused as the result, and its "bankInfo" extra is
				// overwritten with the choice.
				Intent intent = getIntent();
				intent.putExtra("bankInfo", (Serializable) bankList.get(position));
				ActivityChoiceBank.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void populateList() {
		// A null parse result leaves the list without an adapter.
		if (bankList == null) {
			return;
		}
		List<String> names = new ArrayList<String>();
		for (BankInfoBean bankInfoBean : bankList) {
			names.add(bankInfoBean.getBankName());
		}

		SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, names);
		bankListView.setAdapter(adapter);
		BankInfoBean bankInfo = (BankInfoBean) getIntent().getSerializableExtra("bankInfo");
		int index = -1;
		if (bankInfo != null) {
			// indexOf relies on BankInfoBean's equals, so the passed-in bank is checked only if it
			// compares equal to an element of the new list; -1 leaves nothing checked.
			index = bankList.indexOf(bankInfo);
		}

		// 选中之前选择的银行
		if (index != -1) {
			bankListView.setItemChecked(index, true);
		}
	}

}
