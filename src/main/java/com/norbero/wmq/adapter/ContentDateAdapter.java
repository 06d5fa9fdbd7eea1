/*
 * Shows a list of strings, each holding a content part and a date part joined by the marker &date,
 * as rows with two text views. Each position inflates its row once, keeps it in viewCache, and
 * splits its line again on every getView call.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;

import java.util.HashMap;
import java.util.List;

public class ContentDateAdapter extends BaseAdapter {

    class ContentDateViewHolder {
        TextView content;
        TextView date;
    }

    private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    private List<String> items;

    public ContentDateAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getLine(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getLine(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The recycled convertView is ignored. Only viewCache decides whether to inflate, and a
        // cached row is never given to another position.
        if (viewCache.get(position) == null) {
            ContentDateViewHolder holder = new ContentDateViewHolder();

            convertView = View.inflate(parent.getContext(),
                    R.layout.zp_pu_jl_base_item, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);

            viewCache.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = viewCache.get(position);
        }
        ContentDateViewHolder holder = (ContentDateViewHolder) convertView.getTag();
        String line = getLine(position);
        // split takes a regex, but &date has no special characters, so it matches literally.
        // Example: "Talk&dateMon" gives ["Talk", "Mon"], while "Talk&date" gives only ["Talk"]
        // because trailing empty parts are dropped.
        String[] cd = line.split("&date");

        // With one part, only the content is set and the date view keeps the text it already had.
        // Parts after the second are ignored.
        if (cd.length == 1) {
            holder.content.setText(cd[0]);
        } else if (cd.length > 1) {
            holder.content.setText(cd[0]);
            holder.date.setText(cd[1]);
        }
        return convertView;
    }
}
