/*
 * Adapts a list to a ListView-style BaseAdapter and leaves row building to createViewHolder and
 * row filling to bindItem. getView creates a holder only for a fresh row and stores it as that
 * view's tag. On recycled rows it reads the holder back, so each view keeps one holder for its
 * whole life. getItem and getCount treat a missing list or an out-of-range position as empty
 * instead of failing.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.ViewCallbacks;

import java.util.List;

public abstract class BaseListAdapter<T, V extends BaseItemHolder> extends BaseAdapter implements ViewCallbacks {
    protected Context context;
    private List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BaseItemHolder holder;
        if (isEmpty(view)) {
            // The view type doubles as the layout resource handed to createViewHolder.
            // BaseAdapter's default getItemViewType returns 0, so subclasses that do not override
            // it receive 0 here.
            int layoutRes = getItemViewType(position);
            holder = createViewHolder(layoutRes);
            if (isNotEmpty(holder)) {
                view = holder.getItemView();
                // reset runs once per new holder, before it is tagged and first bound.
                holder.reset();
                view.setTag(holder);
            }
        } else holder = (BaseItemHolder) view.getTag();
        T item = getItem(position);
        // A null item leaves the row's previous content in place, since nothing is bound. getItem
        // returns null for out-of-range positions.
        if (!isEmpty(item) && isNotEmpty(holder)) {
            bindItem((V) holder, item, position);
        }
        return view;
    }

    public abstract V createViewHolder(int layoutRes);

    public abstract void bindItem(V holder, T object, int position);

    @Override
    public int getCount() {
        return isEmpty(data) ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // For a 3-item list, positions 0 to 2 return elements, while -1 or 3 return null instead
        // of throwing.
        return isEmpty(data) || position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(context, content);
    }

    @Override
    public boolean isNotEmpty(Object object) {
        return EmptyChecker.isNotEmpty(object);
    }

    @Override
    public boolean isNotEmpty(Object[] array) {
        return EmptyChecker.isNotEmpty(array);
    }

    @Override
    public boolean isEmpty(Object object) {
        return EmptyChecker.isEmpty(object);
    }

    @Override
    public boolean isEmpty(Object[] array) {
        return EmptyChecker.isEmpty(array);
    }

    @Override
    public String nullToEmpty(String s) {
        return isEmpty(s) ? "" : s;
    }

    @Override
    public void setViewText(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(nullToEmpty(text));
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    protected int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

    public interface ItemHolder<T> {

        void reset();

        View getItemView();
    }
}
