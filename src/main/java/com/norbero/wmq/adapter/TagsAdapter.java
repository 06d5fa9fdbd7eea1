/*
 * Shows a list of tag strings in rows whose layout id the caller supplies. setTags replaces the
 * list from a comma-separated string and refreshes the view.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;

import java.util.List;

public class TagsAdapter extends BaseListAdapter<String, TagsAdapter.ViewHolder> {

    /**
     * Any layout given here must contain a TextView with id tvTag, because the holder binding
     * requires it.
     */
    private int layoutId;

    public TagsAdapter(Context context, int layoutId, List<String> data) {
        super(context, data);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, layoutId);
    }

    @Override
    public void bindItem(ViewHolder holder, String bean, int position) {
        setViewText(holder.tvTag, nullToEmpty(bean));
    }

    /**
     * 设置标签（多个用逗号隔开）
     */
    public void setTags(String tags) {
        if (isNotEmpty(tags)) {
            // split keeps spaces and drops trailing empty entries: "a, b" gives "a" and " b".
            // ",,," gives no entries at all, so the old tags stay but the refresh below still
            // runs.
            String[] tagsStrings = tags.split(",");
            if (tagsStrings.length > 0) {
                List<String> datas = getData();
                // The list that getData returns is cleared and refilled in place.
                datas.clear();
                for (String tagsString :tagsStrings) {
                    if (isNotEmpty(tagsString)){
                        datas.add(tagsString);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.tvTag)
        TextView tvTag;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
