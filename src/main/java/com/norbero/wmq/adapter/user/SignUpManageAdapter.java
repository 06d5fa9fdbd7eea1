/*
 * Lists the people signed up for an activity, each row showing avatar, real name, amount paid and
 * ticket-check state, plus buttons to call or text them. getView builds a row for the item and
 * binds the name, a price derived from the stored money value, and the state label. It attaches
 * call and SMS listeners that capture that item's mobile number. The constructor's Context
 * inflates rows, starts the call and messaging activities, and reads a color resource.
 */
package com.norbero.wmq.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookUserPageBean;

import java.util.List;

/**
 * 报名管理Adapter
 */

public class SignUpManageAdapter extends BaseAdapter {
    private Context context;
    private List<getBookUserPageBean> items;

    public SignUpManageAdapter(Context context, List<getBookUserPageBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SignUpViewHolder holder = null;
        final getBookUserPageBean bean = items.get(i);

        if (holder == null) {
            holder = new SignUpViewHolder();
            view = View.inflate(context, R.layout.signupmanagement_item, null);
            holder.avatarView = view.findViewById(R.id.su_item_ing);
            holder.nameView = view.findViewById(R.id.su_item_name);
            holder.pricesView = view.findViewById(R.id.su_item_prices);
            holder.phoneButton = view.findViewById(R.id.su_item_phone);
            holder.emailButton = view.findViewById(R.id.su_item_emails);
            holder.stateView = view.findViewById(R.id.su_item_state);
            view.setTag(holder);
        } else {
            holder = (SignUpViewHolder) view.getTag();
        }
        holder.avatarView = view.findViewById(R.id.su_item_ing);
        holder.nameView.setText(bean.getTruename());
        // money is divided by 100.0 to give a decimal amount, with no fixed two-place format: 1250
        // becomes ¥12.5 and 1200 becomes ¥12.0.
        holder.pricesView.setText("¥" + bean.getMoney() / 100.0);

        // The call button uses ACTION_CALL, which places the call directly instead of opening the
        // dialer; Android requires the CALL_PHONE permission for this.
        holder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getMobile()));
                context.startActivity(phoneIntent);
            }
        });

        holder.emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用短信息界面
                Uri uri = Uri.parse("smsto:" + bean.getMobile());
                // ACTION_SENDTO with an smsto URI opens a messaging app addressed to this person's
                // mobile number, with no message body supplied.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                context.startActivity(intent);
            }
        });

        // State 0 means the ticket is still waiting to be checked and is shown in blue; every
        // other value counts as checked and uses the grey color resource.
        if (bean.getState() == 0) {
            holder.stateView.setText(R.string.string_wait_check_ticket);
            holder.stateView.setTextColor(Color.parseColor("#175ec5"));
        } else {
            holder.stateView.setText(R.string.string_checked_ticket);
            holder.stateView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // Image loading uses the parent's context, unlike the inflation and intents above, which
        // use the stored one.
        ImageUtil.loadImage(viewGroup.getContext(), bean.getFace(), holder.avatarView);
        return view;
    }

    class SignUpViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView pricesView;
        ImageView phoneButton;
        ImageView emailButton;
        TextView stateView;
    }
}
