/*
 * Shows string tags as checkboxes, checks those found in checkedItems, and reports user changes to
 * the abstract onItemChecked. An optional limit blocks a new check once checkedItems reaches it.
 * The adapter never edits checkedItems itself, so the limit works only if the subclass or caller
 * keeps that shared list up to date.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;

import java.util.List;

@Deprecated
public abstract class TagCheckboxAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private List<String> checkedItems;
    /**
     * -1 means no limit.
     */
    private int checkLimit = -1;

    public TagCheckboxAdapter(Context context, List<String> items, List<String> checkedItems) {
        this.context = context;
        this.items = items;
        this.checkedItems = checkedItems;
    }

    public void setCheckLimit(int limit) {
        this.checkLimit = limit;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagCheckboxViewHolder vh;

        if (convertView == null) {
            vh = new TagCheckboxViewHolder();
            convertView = View.inflate(context, R.layout.tag_item_checkbox, null);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cb1);
            convertView.setTag(vh);
        } else {
            vh = (TagCheckboxViewHolder) convertView.getTag();
        }

        vh.checkBox.setText(items.get(position));

        // Each checked entry is compared with equals. A match checks the box, and no match leaves
        // the box in its current state.
        for (String string : checkedItems) {
            if (string.equals(items.get(position))) {
                vh.checkBox.setChecked(true);
            }
        }

        vh.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                // Example: with a limit of 3 and three entries in checkedItems, checking another
                // tag is undone and a toast shows the limit. Undoing it runs this listener again
                // with isChecked false, so onItemChecked receives a false call for that tag.
                if (checkLimit != -1 && checkedItems.size() >= checkLimit) {
                    buttonView.setChecked(false);
                    ToastUtil.show(context, "最多" + checkLimit + "个标签");
                } else {
                    onItemChecked(items.get(position), position, isChecked);
                }

            } else {
                onItemChecked(items.get(position), position, isChecked);
            }
        });

        return convertView;
    }

    public abstract void onItemChecked(String itemText, int position, boolean checked);

    class TagCheckboxViewHolder {
        CheckBox checkBox;
    }
}
