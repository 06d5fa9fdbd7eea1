/*
 * Base RecyclerView adapter over a list held only through a WeakReference. Each accessor reads the
 * list afresh and treats a cleared reference or an empty list as no data. Subclasses build holders
 * in createViewHolder, which receives the click and long-click listeners set on this adapter, and
 * fill them in bindItem with the item at the bound position. removeItemAt edits the list and then
 * sends the matching change notifications, while removeItem and removeObject only edit the list.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.ViewCallbacks;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseListRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements ViewCallbacks {
    /**
     * The adapter does not keep the list alive: once nothing else references it, it may be
     * collected, and getData then returns null.
     */
    @NonNull
    protected final WeakReference<List<T>> dataRef;
    protected Context context;
    private BaseViewHolder.OnItemClickListener itemClickListener;
    private BaseViewHolder.OnItemLongClickListener itemLongClickListener;

    public BaseListRecyclerAdapter(Context context, List<T> list) {
        dataRef = new WeakReference<>(list);
        this.context = context;
    }

    public List<T> getData() {
        return dataRef.get();
    }

    public T getItem(int position) {
        List<T> list = dataRef.get();
        // A non-empty list is indexed directly, so the position must lie inside it or get throws
        // IndexOutOfBoundsException.
        return isNotEmpty(list) ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        List<T> list = dataRef.get();
        return isEmpty(list) ? 0 : list.size();
    }

    public void removeItem(int position) {
        List<T> list = dataRef.get();
        // On a List<T>, remove(int) removes by index, whereas removeObject's remove(object)
        // removes the first element equal to the argument.
        if (isNotEmpty(list)) list.remove(position);
    }

    public void removeObject(T object) {
        List<T> list = dataRef.get();
        if (isNotEmpty(list) && isNotEmpty(object)) list.remove(object);
    }

    public void removeItemAt(int position) {
        removeItem(position);
        notifyItemRemoved(position);
        // The count is read after the removal. Removing position 2 from 5 items leaves a count of
        // 4, so positions 2 and 3 are refreshed.
        int count = getItemCount();
        // Refresh the rows that shifted up after the removal
        if (position < count) notifyItemRangeChanged(position, count - position);
    }

    public void setItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(BaseViewHolder.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listeners are captured when each holder is created, so setting them later affects
        // only holders created afterwards.
        return createViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        List<T> list = dataRef.get();
        // The list is read with no empty check, so binding relies on the position being below the
        // count getItemCount reported.
        bindItem(holder, position, list.get(position));
    }

    protected abstract V createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener);

    protected abstract void bindItem(V holder, int position, T item);

    protected View inflateItemView(int layoutRes) {
        return inflateItemView(layoutRes, null);
    }

    protected View inflateItemView(int layoutRes, ViewGroup parent) {
        // With attachToRoot false the view is not attached here. The parent only supplies layout
        // parameters, and the single-argument overload passes none.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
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

    protected int getColor(int color) {
        // ContextCompat.getColor resolves the colour against the context's theme where the
        // platform supports it.
        return ContextCompat.getColor(context, color);
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public interface ItemSupplier<T> {
        T get();
    }
}
