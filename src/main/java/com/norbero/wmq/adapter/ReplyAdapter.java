/*
 * Lists quick-reply texts, each with a button whose label and reported action depend on a shared
 * mode: 0 shows the reply label, and any other value shows the edit label. Releasing a button
 * calls the ReplyListener with the row position and the current mode. Views are cached per
 * position and rebound on every call, and elements must be Strings.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norbero.wmq.R;

import java.util.HashMap;
import java.util.List;

public class ReplyAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;
	private HashMap<Integer, View> viewCache = new HashMap<>();
	/**
	 * Starts at 0, which selects the reply label.
	 */
	private int mode=0;

	public ReplyAdapter(Context cxt, List<T> data) {
		context = cxt;
		items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReplyViewHolder viewHolder = null;
		View convert = null;

		if (viewCache.get(position) == null) {
			viewHolder = new ReplyViewHolder();
			convert = View.inflate(context, R.layout.list_item_shorcut_replay, null);
			viewHolder.content = (TextView) convert.findViewById(R.id.tvContnet);
			viewHolder.button = (Button) convert.findViewById(R.id.button);
			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		} else {
			convert = viewCache.get(position);
			viewHolder = (ReplyViewHolder) convert.getTag();
		}

		viewHolder.content.setText((String) getItem(position));
		
		if(mode == 0){
			viewHolder.button.setText(R.string.replyBack);
		}else {
			viewHolder.button.setText(R.string.string_edit);
		}
		
		// mode is read when the touch ends, not when the row was bound. After setMode without a
		// refresh, the listener already receives the new mode while the label still shows the old
		// one.
		viewHolder.button.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_UP){
					listener.onClick(position, mode);
				}
				
				// Returning true consumes every touch event on the button, including the down
				// event.
				return true;
			}
		});

		return convert;
	}

	public class ReplyViewHolder {
		public TextView content;
		public Button button;
	}
	public void setMode(int mode){
		// Does not refresh the list; the adapter must be notified for the button labels to follow.
		this.mode = mode;
	}
	private ReplyListener listener;
	public void setOnReplyListener(ReplyListener listener){
		this.listener = listener;
	}
	public interface ReplyListener{
		public void onClick(int position, int mode);
	}
}
