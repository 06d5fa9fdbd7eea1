/*
 * Filters a fixed in-memory list for SearchDialog. items is the full source list, and shownItems
 * is the list given to the adapter. filter rebuilds shownItems from items using the subclass's
 * matches, refreshes the adapter, and switches between the list and the empty view. On dismiss,
 * the full list goes to loadItems.
 */
package com.tool.util.widget.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据源，简单的筛选
 */
public abstract class ListFilterDelegate<T> extends SearchDialog.SearchDelegate {
    private List<T> items;
    /**
     * This same list object is given to the adapter, so it must be changed in place, never
     * replaced.
     */
    private List<T> shownItems = new ArrayList<>();

    protected ListFilterDelegate(List<T> items){
        this.items = items;
    }

    /**
     * Adds only to the shown list and not to items, so the next non-empty filter drops the entry
     * again.
     */
    public void addItem(T item){
        shownItems.add(item);
    }

    public void addAll(List<T> list){
        shownItems.addAll(list);
    }

    @Override
    public void filter(RecyclerView recyclerView, View emptyView, String filterText, boolean filterEmpty) {
        // An empty source list always shows the empty view, whatever the query.
        if (items.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else if (!filterEmpty){
            shownItems.clear();
            for (T t : items){
                if (matches(t,filterText)){
                    shownItems.add(t);
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            if (shownItems.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }else{
            // An empty query hides the list instead of showing every item. shownItems keeps its
            // last contents.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return buildAdapter(recyclerView,shownItems);
    }

    @Override
    public void onDismiss() {
        // Gives the subclass the full source list, not the filtered one.
        loadItems(items);
    }

    public abstract RecyclerView.Adapter buildAdapter(RecyclerView recyclerView, List<T> items);
    public abstract boolean matches(T t,String text);
    public abstract void loadItems(List<T> items);
}
