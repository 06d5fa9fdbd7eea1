/*
 * Shows the withdrawal records returned by WalletBiz.listCash in a list. onCreate sets the layout,
 * wires the title and back button, and then sends the request with the shared handler field. The
 * reply comes back as an MSG_CASH_LIST message on that handler. A non-empty list gets a new
 * WithdrawalAdapter, and a null or empty result hides the list instead.
 */
package com.norbero.wmq.activity.change;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.WithdrawalAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ListCash;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.List;

/**
 * Legacy withdrawal state query screen.
 */
@Deprecated
public class WithdrawalsStateActivity extends BaseActivity {
	private TextView title;
	private ImageView back;
	private List<ListCash> cashList;
	private WithdrawalAdapter adapter;
	private ListView listView;

	@Override
	public void releaseResources() {
		super.releaseResources();
		// cashList stays null until a reply has arrived.
		if (cashList != null)
		cashList.clear();
		}
	@Override
	public void initVariables() {
		super.initVariables();
		// The handler is rebuilt only when the base class reports that it has been released.
		if (isHandlerReleased()) {
			handler = new Handler() {
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == BaseBizInteface.WalletBiz.MSG_CASH_LIST) {
						// The message payload is expected to be a List<ListCash>; the cast is
						// unchecked.
						cashList = (List<ListCash>) msg.obj;
						if (cashList != null && !cashList.isEmpty()) {
							adapter = new WithdrawalAdapter(cashList);
							listView.setAdapter(adapter);
						} else {
							// A null or empty result hides the list, and no adapter is ever
							// created for it.
							listView.setVisibility(View.GONE);
						}
					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals_state);
		initViews();
		// initViews runs first so listView is assigned before any reply is handled.
		new BaseBizInteface.WalletBiz(context).listCash(handler);
	}

	private void initViews() {
		this.title = (TextView) findViewById(R.id.title);
		this.back = (ImageView) findViewById(R.id.back);
		this.title.setText("提现状态查询");
		this.listView = (ListView) findViewById(R.id.wds_listview);

		this.back.setOnClickListener(view -> finish());
	}
}
