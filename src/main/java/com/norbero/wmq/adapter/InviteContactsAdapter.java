/*
 * Lists phone contacts for inviting and picks one of three row layouts from the contact's
 * getLoaclName value. One marker value gives a row with nothing bound to it, and a second gives a
 * row whose invite button reports to an InviteListener. Any other value gives a row with a name, a
 * phone number, and either a registered label or an invite checkbox. Each position's view is
 * inflated once and kept in viewCache, so its layout stays fixed until clearCache is called.
 * Elements must be InviteContacts, since getContact casts them.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v1.InviteContacts;

import java.util.HashMap;
import java.util.List;

public class InviteContactsAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;
	/**
	 * Maps each position to its built row; clearCache is the only place it is emptied.
	 */
	private HashMap<Integer, View> viewCache = new HashMap<>();

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	public InviteContactsAdapter(Context cxt, List<T> data) {
		context = cxt;
		items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public InviteContacts getContact(int position) {
		return (InviteContacts) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert = null;
		ContactViewHolder viewHolder = null;

		// The layout is chosen only when the position has no cached view. If the contact at a
		// position changes kind, clearCache must be called, or the old layout is rebound.
		if (viewCache.get(position) == null) {
			viewHolder = new ContactViewHolder();
			if("已开通".equals(getContact(position).getLoaclName())){
				convert = View.inflate(context, R.layout.list_item_invited, null);
			}else if("未开通".equals(getContact(position).getLoaclName())){
				convert = View.inflate(context, R.layout.list_item_invite, null);
			}else {
				convert = View.inflate(context, R.layout.contacts_list_item, null);
			}
			// The holder is filled for every layout, but only the third branch below reads it.
			viewHolder.wmqName = (TextView) convert.findViewById(R.id.tv_wmp_contacts_name);
			viewHolder.localName = (TextView) convert.findViewById(R.id.tv_local_contacts_name);
			viewHolder.registerStatus = (TextView) convert.findViewById(R.id.cbRegister);
			viewHolder.inviteBox = (CheckBox) convert.findViewById(R.id.cbInvite);

			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		} else {
			convert = viewCache.get(position);
			viewHolder = (ContactViewHolder) convert.getTag();
		}

		if("已开通".equals(getContact(position).getLoaclName())){
			
		}else if("未开通".equals(getContact(position).getLoaclName())){
			// The touch listener calls onInvite only on ACTION_UP and returns true, so it consumes
			// the whole gesture. setOnInviteListener must be called first, because listener is
			// used without a null check.
			convert.findViewById(R.id.btnInvite).setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						listener.onInvite(v);
					}
					return true;
				}
			});
		}else {
			InviteContacts contact = (InviteContacts) items.get(position);
			
			// Registered users show the status label and hide the checkbox, while others show the
			// checkbox. Both views are set each time because a cached row keeps its previous
			// visibility.
			if(contact.isWmqUser()){
				viewHolder.registerStatus.setVisibility(View.VISIBLE);
				viewHolder.inviteBox.setVisibility(View.GONE);
			}else{
				viewHolder.registerStatus.setVisibility(View.GONE);
				viewHolder.inviteBox.setVisibility(View.VISIBLE);
			}
			viewHolder.wmqName.setText(contact.getWmqName());
			// The localName view is given the phone number, not a name.
			viewHolder.localName.setText(contact.getPhoneNum());
			viewHolder.inviteBox.setChecked(contact.isChecked());
		}
		

		return convert;
	}

	public class ContactViewHolder {
		public TextView wmqName;
		public TextView localName;
		public TextView registerStatus;
		public CheckBox inviteBox;
	}

	public void clearCache() {
		viewCache.clear();
		// Emptying the cache before notifying forces every row to be inflated again with a layout
		// that matches its current contact.
		notifyDataSetChanged();
	}

	private InviteListener listener;

	public void setOnInviteListener(InviteListener listener) {
		this.listener = listener;
	}

	public interface InviteListener {
		public void onInvite(View v);
	}
}
