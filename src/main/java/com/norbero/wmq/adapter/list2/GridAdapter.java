/*
 * Binds GetBoradV2Bean items into grid cells, each with an icon and a title. A cell layout is
 * inflated only when no recycled view is passed in; otherwise the ViewHolder stored in the view's
 * tag is reused. Icons are loaded by ImageDisplayUtil.display from the bean's icon value.
 */
package com.norbero.wmq.adapter.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageDisplayUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the count and each position follow the list's current contents.
     */
    private List<GetBoradV2Bean> items;

    public GridAdapter(Context context, List<GetBoradV2Bean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only once per inflated cell and kept in the tag, so rebinding skips
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_circleimage_text_2, null);

            viewHolder.icon = convertView.findViewById(R.id.civIcon);
            viewHolder.title = convertView.findViewById(R.id.tvText);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetBoradV2Bean getBoradV2Bean = items.get(position);
        // Title and icon are set on every bind, so a recycled cell shows the new item and not the
        // old one.
        viewHolder.title.setText(getBoradV2Bean.getTitle());
        ImageDisplayUtil.display(getBoradV2Bean.getIcon(), viewHolder.icon);

        return convertView;
    }

    public class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
