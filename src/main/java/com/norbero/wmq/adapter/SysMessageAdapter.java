/*
 * Shows system messages as rows with a title and HTML content in which #-marked words turn red.
 * Friend requests (type 1) and complaints (type 3) also get a pair of action buttons. Rows are
 * inflated once per position and kept in viewCache, so state stored in view tags survives later
 * getView calls. Friend-request buttons report the answer through FriendStateSender and hide
 * themselves. Complaint buttons open the detail or appeal screen from the fragment.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.AppealActivity;
import com.norbero.wmq.activity.other.ComplainInfoActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.SysMessageResult_V2;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.fragment.msg.SysMessageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SysMessageAdapter extends BaseAdapter {

	private Fragment fragment;
	private Context context;
	private BaseBizInteface.FriendStateSender bizCallback;

	
	private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private List<SysMessageResult_V2> messages;
	
	/**
	 * The context is read from the fragment once. It is then used to inflate rows, build the
	 * FriendStateSender and start the complaint detail screen.
	 */
	public SysMessageAdapter(Fragment fragment, List<SysMessageResult_V2> messages) {
		this.fragment = fragment;
		this.context = fragment.getContext();
		this.bizCallback = new BaseBizInteface.FriendStateSender(context);
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}
	
	public SysMessageResult_V2 getMessage(int position) {
		return messages.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type;

		if (viewCache.get(position) == null) {
			convertView = View.inflate(context, R.layout.list_item_sys_msg, null);

			SysMessageViewHolder holder = new SysMessageViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);

			holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.llButton);
			holder.agreeButton = (TextView) convertView.findViewById(R.id.tvAgree);
			holder.disagreeButton = (TextView) convertView.findViewById(R.id.tvUnAgree);

			viewCache.put(position, convertView);

			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(position);
		}
		SysMessageViewHolder holder = (SysMessageViewHolder) convertView.getTag();

        setTextSafe(holder.title , messages.get(position).getTitle() );
        holder.content.setText(highlightHtml(messages.get(position).getContent()));

		type = messages.get(position).getType();
		
		if (type == 1 || type == 3) {  // type==1 加好友申请， type==3 投诉
			// The layout's tag becomes "GONE" once either friend-request button is pressed.
			// Because this position's row stays cached, the buttons stay hidden on later redraws.
			// Types other than 1 and 3 leave the layout's visibility untouched.
			String showButton = nullToEmpty((String) holder.buttonLayout.getTag());
			
			holder.buttonLayout.setVisibility(showButton.equals("GONE") ? View.GONE : View.VISIBLE);
			
			if (holder.buttonLayout.getVisibility() == View.VISIBLE) {
				if (type == 1) {
					holder.agreeButton.setText("同意");
					holder.disagreeButton.setText("拒绝");
				} else if (type == 3) {
					holder.agreeButton.setText("查看详细");
					holder.disagreeButton.setText("我要申诉");
				}
				
				// Each button carries the layout as its tag, so the click handler can hide and
				// mark the layout without reaching the holder.
				holder.agreeButton.setTag(holder.buttonLayout);
				holder.disagreeButton.setTag(holder.buttonLayout);
			}			
		}
		
		// Listeners are replaced on every call and capture this call's type and position. Agreeing
		// to a friend request sends state 0.
		holder.agreeButton.setOnClickListener(view -> {
			if (type == 1) {
				((View) view.getTag()).setVisibility(View.GONE);
				((View) view.getTag()).setTag("GONE");

				bizCallback.sendFriendState(messages.get(position).getTargetId(), 0);
			} else if (type == 3) {
				Intent intent = new Intent(context, ComplainInfoActivity.class);
				intent.putExtra("complainId", messages.get(position).getTargetId());
				// Complaint details and the appeal screen share request code REQUEST_REFRESH, so the
				// fragment gets the same code back from either.
				fragment.startActivityForResult(intent, SysMessageFragment.REQUEST_REFRESH);
			}
		});

		// For a friend request this sends state 1, the counterpart of the agree button's 0. For a
		// complaint it opens the appeal screen for the message's target id.
		holder.disagreeButton.setOnClickListener(view -> {
			if (type == 1) {
				((View) view.getTag()).setVisibility(View.GONE);
				((View) view.getTag()).setTag("GONE");

				bizCallback.sendFriendState(messages.get(position).getTargetId(), 1);
			} else if (type == 3) {

				int complainId = messages.get(position).getTargetId();
				AppealActivity.start(fragment.getActivity(), complainId, SysMessageFragment.REQUEST_REFRESH);
			}
		});

		return convertView;
	}

	class SysMessageViewHolder {
		TextView title;
		TextView content;

		LinearLayout buttonLayout;
		TextView agreeButton;
		TextView disagreeButton;
	}

	protected String nullToEmpty(String string) {
		return EmptyChecker.isEmpty(string) ? "" : string;
	}

	protected void setTextSafe(TextView tv, String string) {
		tv.setText(nullToEmpty(string));
	}

	/**
	 * Empty or missing content becomes an empty Spanned and never reaches wrapMarkedSegments.
	 */
	protected Spanned highlightHtml(String input) {
		return EmptyChecker.isEmpty(input)
				? Html.fromHtml("")
				: Html.fromHtml(wrapMarkedSegments(input, "#", "<font color='red'>", "</font>"));
	}

	/**
	 * Wraps each text found between a pair of marks in leftStr and rightStr. Doubled marks are
	 * deleted first; then, only if the remaining mark count is even, the loop takes segments pair
	 * by pair. Example with "#": "ab##c#x#d" becomes "abc#x#d", whose two marks give one segment
	 * "x", and the result is "abc<font color='red'>x</font>d". An odd count returns the text with
	 * its single marks left in place.
	 */
	private String wrapMarkedSegments(String sIn, String markStr, String leftStr, String rightStr) {
		ArrayList<String> segmentList = new ArrayList();
		String s = sIn.replace(markStr + markStr, "");
		int cnt = s.length() - s.replace(markStr, "").length();
		if (cnt % 2 == 0) {
			int segmentCount = cnt / 2;
			String remaining = s;
			for (; segmentCount > 0; segmentCount--) {
				// The +1 offsets step over exactly one character, which matches the one-character
				// mark passed in.
				String sTmp = remaining.substring(remaining.indexOf(markStr) + 1, remaining.length());
				String segment = sTmp.substring(0, sTmp.indexOf(markStr));
				remaining = sTmp.substring(segment.length() + 1, sTmp.length());
				segmentList.add(segment);
			}
		}
		for (String segment : segmentList)
			s = s.replace(markStr + segment + markStr, leftStr + segment + rightStr);
		return s;
	}
}
