/*
 * Lists JobBean entries in rows built from the manager_item layout, and each row shows the city
 * with the job title and a pay range. The base list adapter supplies the context, the data and the
 * setViewText helper.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v1.result.JobBean;

import java.util.List;

public class ManagerAdapter extends BaseListAdapter<JobBean, ManagerAdapter.ViewHolder>{

    public ManagerAdapter(Context context, List<JobBean> data) {
        super(context, data);
    }
    @Override
    public ViewHolder createViewHolder(int viewType) {
        ViewHolder holder = new ViewHolder(context, R.layout.manager_item);
        return holder;
    }

    @Override
    public void bindItem(ViewHolder holder, JobBean bean, int position) {
        // A starting pay below 2 counts as unset and is shown as the negotiable text.
        if (bean.getWorkPayStart() < 2){
            setViewText(holder.itemPay, context.getString(R.string.string_negotiable));
        }else{
            // Pay is shown in thousands: integer values 8000 and 15000 read "¥ 8k-15k". Integer
            // division drops the remainder, so 8500 also gives 8k.
            setViewText(holder.itemPay, "¥ "+bean.getWorkPayStart()/1000+"k-"+bean.getWorkPayEnd()/1000+"k");
        }
        holder.itemCityJob.setText(context.getString(R.string.string_city_job,bean.getWorkCity(),bean.getTitle()));

    }

    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.item_city_job)
        TextView itemCityJob;
        @BindView(R.id.item_pay)
        TextView itemPay;
        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
