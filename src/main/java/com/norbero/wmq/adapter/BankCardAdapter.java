/*
 * Shows a list of bank cards, each with logo, bank name and formatted card number, and reports a
 * press on a row's relieve button to a RelieveListener along with the row position. Rows are not
 * recycled through convertView; each position's view is inflated once and kept in viewCache, and
 * its data is rebound on every getView call. Elements must be ListBankCardBean.CardBean.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageLoader;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.ListBankCardBean;

import java.util.HashMap;
import java.util.List;

public class BankCardAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;
	/**
	 * Maps each position to the row built for it; entries are never removed, so the map grows to
	 * cover every position that has been shown.
	 */
	private HashMap<Integer, View> viewCache = new HashMap<>();

	public BankCardAdapter(Context cxt, List<T> data) {
		context = cxt;
		items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null for a position at or past the end instead of throwing.
		return items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder viewHolder = null;
		View convert = null;
		// convertView is ignored; the cached view for this position is reused, otherwise a new one
		// is inflated and cached.
		if (viewCache.get(position) == null) {
			viewHolder = new BankViewHolder();
			convert = View.inflate(context, R.layout.item_bankinfo, null);

			viewHolder.icon = (ImageView) convert.findViewById(R.id.ivBankIcon);
			viewHolder.bankName = (TextView) convert.findViewById(R.id.tvBankName);
			viewHolder.cardNumber = (TextView) convert.findViewById(R.id.tvBankNumber);
			viewHolder.relieveButton = (Button) convert.findViewById(R.id.tvRelieveBankCard);

			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		} else {
			convert = viewCache.get(position);
			viewHolder = (BankViewHolder) convert.getTag();
		}

		ListBankCardBean.CardBean cardBean = (ListBankCardBean.CardBean) getItem(position);
		ImageLoader imageLoader = new ImageLoader(context);
		imageLoader.loadImage(cardBean.getBankLogo(), viewHolder.icon);
		setTextOrEmpty(viewHolder.bankName, cardBean.getBankType());
		StringUtil.init(context);
		setTextOrEmpty(viewHolder.cardNumber, StringUtil.formatCardNumber(cardBean.getCardNum()));
		
		// The click listener is replaced on each bind so that it carries the current position.
		// setOnRelieveListener must be called before any click, because the listener field is used
		// without a null check.
		viewHolder.relieveButton.setOnClickListener(v->{
			listener.onRelieve(v, position);
		});

		return convert;
	}

	private class BankViewHolder {
		public ImageView icon;
		public TextView bankName;
		public TextView cardNumber;
		public Button relieveButton;
	}

	private void setTextOrEmpty(TextView textView, String text) {
		// Null or empty text, as EmptyChecker judges it, is shown as an empty string.
		textView.setText(EmptyChecker.isEmpty(text) ? "" : text);
	}

	private RelieveListener listener;

	public void setOnRelieveListener(RelieveListener listener) {
		this.listener = listener;
	}

	public interface RelieveListener {
		public void onRelieve(View v, int position);
	}
}
