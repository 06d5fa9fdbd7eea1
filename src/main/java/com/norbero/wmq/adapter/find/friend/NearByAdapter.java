/*
 * Lists nearby people in a RecyclerView, with a load-more footer for empty items. getItemViewType
 * sends each NearByBean to either the footer or a person row. createHolder inflates the row, and
 * bindHolder fills in the name, company/position, distance/time and degree. The status view works
 * either as an add-friend button or as a waiting label, and button taps are passed to the abstract
 * addFriend.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.NearByBean;

import java.util.List;

public abstract class NearByAdapter extends LoadMoreRecyclerAdapter {

    public NearByAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    @Override
    public int getItemViewType(int position) {
        NearByBean item = (NearByBean) getData().get(position);
        // Any item that isEmpty accepts becomes the -99 footer, and every other item is row type
        // 0.
        return isEmpty(item) ? -99 : 0;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createHolder(parent, type, itemClickListener, itemLongClickListener);
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        switch (type) {
            case -99:
                return new LoadMoreRecyclerAdapter.LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
            default:
                // Unlike the footer, person rows get the adapter's item click and long-click
                // listeners, so tapping the whole row is handled by the parent adapter.
                return new ViewHolder(inflateItemView(R.layout.list_item_nearby_people), itemClickListener, itemLongClickListener);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindHolder((BaseViewHolder) holder, position, (NearByBean) data);
    }

    protected void bindHolder(BaseViewHolder h, int position, NearByBean data) {
        if (h instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) h;
            ImageUtil.loadImage(context, data.getFace(), holder.civFace);
            setViewText(holder.tvName, data.getName());
            setViewText(holder.tvCompanyPosition, joinNameAndPosition(data.getCompany(), data.getPosition()));
            // The distance gets the 米 suffix and is formatted together with the time through
            // string_two_text.
            holder.tvDistanceTime.setText(getString(R.string.string_two_text, new Object[]{data.getDistance() + "米", data.getTime()}));
            holder.tvDegree.setText(getString(R.string.string_degree, new Object[]{Integer.valueOf(data.getDimension())}));
            TextView tvStatus = holder.tvStatus;
            Resources res = context.getResources();
            if (data.getState() == 0) {
                tvStatus.setTextColor(res.getColor(R.color.wmq));
                tvStatus.setBackgroundResource(R.drawable.shape_label_stroke_wmq);
                tvStatus.setText(R.string.string_add_as_a_friend);
                // A state of 0 makes the status view a bordered button. It uses padding of 8dp
                // horizontal and 5dp vertical, and its click calls addFriend with this position
                // and bean.
                tvStatus.setOnClickListener(v -> addFriend(position, data));
                ViewUtils.setPaddingDp(tvStatus, 8, 5, 8, 5);
            } else {
                tvStatus.setTextColor(res.getColor(R.color.color_f22d2d));
                tvStatus.setBackgroundResource(0);
                tvStatus.setText(R.string.string_wait_for_agree);
                // Any other state clears the background and the listener. Rows are recycled, so
                // without this a waiting row would keep an earlier row's add-friend click.
                tvStatus.setOnClickListener(null);
            }
        }
    }

    private String joinNameAndPosition(String fullName, String position) {
        if (isNotEmpty(fullName) && isNotEmpty(position)) {
            return getString(R.string.string_two_text, new Object[]{abbreviate(fullName, 8), position});
        }
        return nullToEmpty(fullName) + nullToEmpty(position);
    }

    /**
     * 缩写字符串,超过长度则在尾部添加...
     *
     * @param str       原始字符串
     * @param maxLength 最大长度
     * @return 缩写后的字符串, 字符串长度小于等于maxLength时,返回原字符串
     */
    private String abbreviate(String str, int maxLength) {
        // For example, a company name of 10 characters keeps its first 8 characters and gets "..."
        // added. A name of 8 characters or fewer is shown unchanged.
        return isNotEmpty(str) && str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
    }

    /**
     * 添加好友
     */
    public abstract void addFriend(int position, NearByBean data);

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDegree)
        TextView tvDegree;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvDistanceTime)
        TextView tvDistanceTime;
        @BindView(R.id.tvCompanyPosition)
        TextView tvCompanyPosition;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }
}
