/*
 * List adapter that shows each personal-check item as a two-text row: a title and a state label.
 * The base adapter gets a holder from createViewHolder, built from a two-text-view layout. It then
 * calls bindItem with each data object, which casts the holder and data and hands them to
 * bindViewHolder to set texts and colours.
 */
package com.norbero.wmq.adapter.workplace.personal;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;

import java.util.List;

public class InfoPerfectAdapter extends BaseListAdapter {

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_two_textview);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object data, int position) {
        // Both casts throw ClassCastException if the list holds anything other than check items.
        bindViewHolder((ViewHolder) holder, (CheckPersonal) data, position);
    }

    public InfoPerfectAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    public static class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tv01)
        TextView tv01;
        @BindView(R.id.tv02)
        TextView tv02;

        public ViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void reset() {
        }
    }

    public void bindViewHolder(ViewHolder holder, final CheckPersonal info, int position) {
        holder.tv01.setText(info.getTitle());
        holder.tv02.setText(info.getStateStr());
        // State 1 greys both texts; every other state value, such as 0 or a negative number, uses
        // the app colour. Both branches set both colours, so a holder that is bound to another
        // item never keeps the previous item's colour.
        if (info.getState() == 1){
            holder.tv01.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tv02.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else {
            holder.tv01.setTextColor(context.getResources().getColor(R.color.wmq));
            holder.tv02.setTextColor(context.getResources().getColor(R.color.wmq));
        }

    }
}
