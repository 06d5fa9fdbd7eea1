/*
 * Shows withdrawal records with card name, time, amount and state, and colours the state text by
 * its value. Each getView inflates a fresh row, so no text or colour carries over from an earlier
 * record.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListCash;

import java.util.List;

public class WithdrawalAdapter extends BaseAdapter {

	/**
	 * The list is read on every call, so changes to it appear once the list view redraws, for
	 * example after notifyDataSetChanged.
	 */
	List<ListCash> cashList;
	
	public WithdrawalAdapter(List<ListCash> cashList) {
		this.cashList = cashList;
	}
	
	@Override
	public int getCount() {
		return cashList.size();
	}

	@Override
	public Object getItem(int position) {
		return cashList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawalViewHolder withdrawalViewHolder;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			withdrawalViewHolder= new WithdrawalViewHolder();	
			convertView=View.inflate(parent.getContext(),R.layout.withdrawalsstate,null);
			withdrawalViewHolder.card = (TextView) convertView.findViewById(R.id.wds_card);
			withdrawalViewHolder.time=(TextView) convertView.findViewById(R.id.wds_time);
			withdrawalViewHolder.money=(TextView) convertView.findViewById(R.id.wds_money);
			withdrawalViewHolder.state=(TextView) convertView.findViewById(R.id.wds_state);

			convertView.setTag(withdrawalViewHolder);
		}else {
			withdrawalViewHolder=(WithdrawalViewHolder) convertView.getTag();
		}
		
		ListCash listCash = cashList.get(position);
		withdrawalViewHolder.time.setText(listCash.getCreateTime());
		withdrawalViewHolder.money.setText(listCash.getMoney());
		withdrawalViewHolder.card.setText(listCash.getBankCardName());
		withdrawalViewHolder.state.setText(listCash.getState());
		// State colours: 审核中 is black, 转账中 uses the wmq colour, 已退回 is red and 已转账 is pay_green.
		// Any other state keeps the colour the layout gives. The state is compared with equals on
		// the returned string, so getState must not return null.
		if (listCash.getState().equals("审核中")) {
			withdrawalViewHolder.state.setTextColor(parent.getContext().getResources().getColor(R.color.black));
		} else if (listCash.getState().equals("转账中")) {
			withdrawalViewHolder.state.setTextColor(parent.getContext().getResources().getColor(R.color.wmq));
		} else if (listCash.getState().equals("已退回")) {
			withdrawalViewHolder.state.setTextColor(parent.getContext().getResources().getColor(R.color.red));
		} else if (listCash.getState().equals("已转账")) {
			withdrawalViewHolder.state.setTextColor(parent.getContext().getResources().getColor(R.color.pay_green));
		}
		return convertView;
	}
	public class WithdrawalViewHolder{
		TextView time;
		TextView card;
		TextView money;
		TextView state;
	}
}
