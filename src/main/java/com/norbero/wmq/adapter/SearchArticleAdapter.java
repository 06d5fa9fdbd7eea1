/*
 * Each row shows the result's value as its title. The contents are passed with the search key
 * through StringUtil.highlightKeyword, then Html.fromHtml turns the markup into styled text. Rows
 * use list_item_search_article.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.search.response.SearchArticleBean;

import java.util.List;

/**
 * 搜索文章结果适配器
 */

public class SearchArticleAdapter extends BaseListAdapter<SearchArticleBean, SearchArticleAdapter.ViewHolder> {


    public SearchArticleAdapter(Context context, List<SearchArticleBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        ViewHolder holder = new ViewHolder(context, R.layout.list_item_search_article);
        return holder;
    }

    @Override
    public void bindItem(ViewHolder holder, SearchArticleBean bean, int position) {
        setViewText(holder.forum_search_title, bean.getValue());
        // nullToEmpty keeps a missing key from reaching highlightKeyword as null. The Spanned
        // result goes to setText so its styling is kept.
        Spanned fromHtml = Html.fromHtml(StringUtil.highlightKeyword(bean.getContents(), nullToEmpty(bean.getKey())));
        holder.forum_search_content.setText(fromHtml);
    }

    /**
     * reset is empty because bindItem rewrites both TextViews on every bind.
     */
    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.forum_search_title)
        TextView forum_search_title;
        @BindView(R.id.forum_search_content)
        TextView forum_search_content;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
