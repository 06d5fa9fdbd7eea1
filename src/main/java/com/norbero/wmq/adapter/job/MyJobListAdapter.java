/*
 * Binds the user's job postings into a list. Each row shows title, salary range, city, required
 * work years, education, view count and collect count, plus a tappable display-state toggle and an
 * expired marker. BaseListAdapter drives the adapter through the untyped createViewHolder and
 * bindItem overrides. These forward to typed versions that cast holders to ViewHolder and items to
 * MyJobPage_result, so the list given to the constructor must hold only MyJobPage_result objects.
 * Tapping the toggle does not change the item; it asks the registered OnDisplayStateChangeListener
 * to switch between states 0 and 1, passing the posting id and the row position.
 */
package com.norbero.wmq.adapter.job;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;

import java.util.List;

public class MyJobListAdapter extends BaseListAdapter {

    public MyJobListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public void bindItem(BaseItemHolder viewHolder, Object item, int position) {
        bindItem((ViewHolder) viewHolder, (MyJobPage_result) item, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    /**
     * Every view type gets the same myjoblist_items layout; viewType is not consulted.
     */
    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.myjoblist_items);
    }

    public void bindItem(ViewHolder viewHolder, MyJobPage_result item, final int position) {
        setViewText(viewHolder.tv_zpNlHomeLvItem_zhiWeiName, item.getTitle());
        // StringUtil.formatSalary combines the start and end pay, and appending "" keeps the
        // result as text.
        setViewText(viewHolder.tv_zpJianLiInfo_salary, StringUtil.formatSalary(item.getPayStart(), item.getPayEnd()) + "");
        setViewText(viewHolder.tv_zpJianLiInfo_weizhi, item.getWorkCityName());
        setViewText(viewHolder.tv_zpJianLiInfo_worktime, item.getWorkYear());
        setViewText(viewHolder.tv_zpJianLiInfo_xueli, item.getEducation());
        // The counts are turned into text by "" concatenation before being set.
        setViewText(viewHolder.tv_position_manage_read, item.getViewNum() + "");
        setViewText(viewHolder.tv_positing_manage_collect, item.getCollectNum() + "");
        // State 1 draws the toggle in gray, and any other state in the wmq colour. The colour is
        // set in both branches so a recycled row does not keep the previous item's colour.
        if (item.getDisplayState() == 1) {
            setViewText(viewHolder.tv_displayState, "");
            viewHolder.tv_displayState.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            setViewText(viewHolder.tv_displayState, "");
            viewHolder.tv_displayState.setTextColor(context.getResources().getColor(R.color.wmq));
        }

        // A new click listener replaces the old one on every bind and captures this item and
        // position, so a recycled row reports the posting it currently shows. The listener field
        // is read at click time, so registering it after binding still takes effect. State 0
        // requests 1; any other state requests 0.
        viewHolder.tv_displayState.setOnClickListener(view -> {
            if (listener != null) {
                if (item.getDisplayState() == 0) {
                    listener.onDisplayStateChanged(item.getId(), 1, position);
                } else {
                    listener.onDisplayStateChanged(item.getId(), 0, position);
                }
            }
        });
        // Expired postings (isExpress 1) show the marker and hide the toggle. INVISIBLE rather
        // than GONE keeps both views' space, so the row layout does not shift.
        viewHolder.ivExpired.setVisibility(item.getIsExpress() == 1 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tv_displayState.setVisibility(item.getIsExpress() == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_zpNlHomeLvItem_zhiWeiName)
        TextView tv_zpNlHomeLvItem_zhiWeiName;

        @BindView(R.id.tv_zpJianLiInfo_salary)
        TextView tv_zpJianLiInfo_salary;

        @BindView(R.id.tv_zpJianLiInfo_weizhi)
        TextView tv_zpJianLiInfo_weizhi;

        @BindView(R.id.tv_zpJianLiInfo_worktime)
        TextView tv_zpJianLiInfo_worktime;

        @BindView(R.id.tv_zpJianLiInfo_xueli)
        TextView tv_zpJianLiInfo_xueli;

        @BindView(R.id.tv_position_manage_read)
        TextView tv_position_manage_read;

        @BindView(R.id.tv_positing_manage_collect)
        TextView tv_positing_manage_collect;

        @BindView(R.id.tv_positing_manage_shard)
        TextView tv_positing_manage_shard;

        @BindView(R.id.tv_displayState)
        TextView tv_displayState;

        @BindView(R.id.ivExpired)
        View ivExpired;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }

    /**
     * This listener is optional; while it is null, taps on the toggle do nothing.
     */
    private OnDisplayStateChangeListener listener;

    public void setOnDisplayStateChangeListener(OnDisplayStateChangeListener lis) {
        listener = lis;
    }

    public interface OnDisplayStateChangeListener {
        /**
         * newState is the state being requested: 1 when the item was 0, otherwise 0.
         */
        void onDisplayStateChanged(int id, int newState, int position);
    }
}
