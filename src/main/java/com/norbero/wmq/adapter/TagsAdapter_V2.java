/*
 * Shows TagBean items as checkboxes. The layout defaults to tag_item_checkbox2 but can be passed
 * in. bindItem copies each bean's name and checked state into its box, applies the adapter-wide
 * enabled flag and attaches one shared listener.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.TagBean;

import java.util.List;

public class TagsAdapter_V2 extends BaseListAdapter<TagBean, TagsAdapter_V2.ViewHolder> {

    private int layoutId;

    public TagsAdapter_V2(Context context, int layoutId, List<TagBean> data) {
        super(context, data);
        this.layoutId = layoutId;
    }

    public TagsAdapter_V2(Context context, List<TagBean> data) {
        super(context, data);
        this.layoutId = R.layout.tag_item_checkbox2;
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, layoutId);
    }

    @Override
    public void bindItem(ViewHolder holder, TagBean bean, int position) {
        setViewText(holder.cb1, bean.getName());
        // Tags the box with its row position, which the listener can read from the button it is
        // given.
        holder.cb1.setTag(position);
        holder.cb1.setEnabled(enabled);
        // Removing the listener first keeps setChecked, which applies the bean's state, from
        // calling it. Without this, binding a reused row would report a change the user never
        // made.
        holder.cb1.setOnCheckedChangeListener(null);
        holder.cb1.setChecked(bean.isChecked());
        holder.cb1.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public TagsAdapter_V2 setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        return this;
    }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old state until they are bound
     * again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.cb1)
        CheckBox cb1;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
