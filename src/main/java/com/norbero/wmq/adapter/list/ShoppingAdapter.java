/*
 * Lists integral shop items with an image, a name, a stock-and-expiry line, a description and a
 * price button, and leaves the exchange action to a subclass. getView inflates a new row on every
 * call and fills it from the item at that position. It wires the button to onExchange with the
 * position and the item's id. The adapter does nothing on a tap by itself, so subclasses must
 * implement onExchange.
 */
package com.norbero.wmq.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralShopingBean;

import java.util.List;

public abstract class ShoppingAdapter extends BaseAdapter {
    private List<ListIntegralShopingBean> shoppingItems;

    public ShoppingAdapter(List<ListIntegralShopingBean> shoppingItems) {
        this.shoppingItems = shoppingItems;
    }

    @Override
    public int getCount() {
        return shoppingItems.size();
    }

    @Override
    public Object getItem(int i) {
        return shoppingItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListIntegralShopingBean bean = shoppingItems.get(i);
        ShoppingHolder holder = null;

        // a new row is inflated for every position
        if (true) {
            holder = new ShoppingHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.accumulate_points_shopping, null);

            holder.icon = (ImageView) view.findViewById(R.id.shopping_item_icon);
            holder.title = (TextView) view.findViewById(R.id.shopping_itme_title);
            holder.reminder = (TextView) view.findViewById(R.id.shopping_itme_reminder);
            holder.button = (TextView) view.findViewById(R.id.shopping_item_btn);
            holder.buyInfo = (TextView) view.findViewById(R.id.shopping_item_buyinfo);

            view.setTag(holder);
        } else {
            holder = (ShoppingHolder) view.getTag();
        }
        ImageUtil.loadImage(viewGroup.getContext(), bean.getImg(), holder.icon);
        holder.title.setText(bean.getName());
        // The stock count and the expiry are joined with four spaces after the "已有" prefix.
        holder.reminder.setText("已有" + bean.getExist() + "    " + bean.getExpiry());
        holder.buyInfo.setText("" + bean.getDesc());
        // The price shows as the integral followed by "积分"; for example 300 gives "300积分".
        holder.button.setText(bean.getIntegral() + "积分");

        holder.button.setOnClickListener(v -> {
            onExchange(i, bean.getId());
        });

        return view;
    }

    /**
     * Called from the button's click listener on the UI thread. position indexes this adapter's
     * list, and id is the item's own id, so either can be used to look the item up.
     */
    public abstract void onExchange(int position, int id);

    class ShoppingHolder {
        ImageView icon;
        TextView title;
        TextView reminder;
        TextView button;
        TextView buyInfo;
        TextView detail;
    }
}
