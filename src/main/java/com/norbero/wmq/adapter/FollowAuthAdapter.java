/*
 * Binds a list of FollowAuthPage records to list rows, one row per record, showing a name,
 * creation time, remark and face image. getView inflates followauthpage only when the list view
 * offers no recycled row. It caches the four child views in a FollowAuthHolder stored as the row's
 * tag, so later binds skip findViewById.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;

import java.util.List;

public class FollowAuthAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so the caller's additions or removals appear once
     * the list view asks getCount and getView again.
     */
    List<FollowAuthPage> items;

    public FollowAuthAdapter(List<FollowAuthPage> items) {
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
        // The id is just the position, so it shifts when earlier items are removed.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FollowAuthHolder holder;
        if (view == null) {
            holder = new FollowAuthHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.followauthpage, null);
            holder.image = (ImageView) view.findViewById(R.id.follow_img);
            holder.title = (TextView) view.findViewById(R.id.follow_title);
            holder.time = (TextView) view.findViewById(R.id.follow_time);
            holder.content = (TextView) view.findViewById(R.id.follow_content);
            view.setTag(holder);
        } else {
            holder = (FollowAuthHolder) view.getTag();
        }
        // Every field is rewritten on each bind because a recycled row still shows the previous
        // record's text.
        holder.title.setText(items.get(i).getTruename());
        holder.time.setText(items.get(i).getCreateTime());
        holder.content.setText(items.get(i).getRemark());

        ImageUtil.loadImage(viewGroup.getContext(), items.get(i).getFace(), holder.image, R.drawable.nofile);
        return view;
    }

    public class FollowAuthHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView content;
    }
}
