/*
 * Lists past search strings, one TextView row per string, using forum_search_record_item for every
 * row whatever the viewType. bindItem writes each string exactly as given, with no trimming or
 * empty check.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;

import java.util.List;

public class HistorySearchAdapter extends BaseListAdapter<String, HistorySearchAdapter.ViewHolder> {


    public HistorySearchAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.forum_search_record_item);
    }

    @Override
    public void bindItem(ViewHolder holder, String s, int position) {
        holder.textview.setText(s);
    }



    /**
     * Inner, non-static holder whose textview is filled by
     * HistorySearchAdapter$ViewHolder_ViewBinding from tv_forumSearch_recordItem.
     */
    class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_forumSearch_recordItem)
        TextView textview;

        public ViewHolder(Context context, int xmlId) {
            super(context, xmlId);
        }

        @Override
        public void reset() {

        }
    }
}
