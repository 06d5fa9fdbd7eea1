/*
 * Lists users in a load-more recycler list, each row showing face, name, a company and position
 * line and an optional message. The base adapter calls createViewHolder and bindItem, which
 * forward to createHolder and bindUserItem, while getItemViewType picks the holder kind. When the
 * data list is empty, every position reports type -99 and gets a LoadMoreHolder without click
 * listeners; otherwise rows use list_item_news_user.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.List;

/**
 * 人脉
 */

public class CommonFriendAdapter2 extends LoadMoreRecyclerAdapter<NewsUserBean, RecyclerView.ViewHolder> {

    public CommonFriendAdapter2(Context context, RecyclerView recyclerView, List<NewsUserBean> data) {
        super(context, recyclerView, data);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, NewsUserBean data) {
        bindUserItem((BaseViewHolder) holder, position, data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        return createHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
    }

    protected void bindUserItem(BaseViewHolder holder, int position, NewsUserBean newsUserBean) {
        // Rows of other holder kinds, such as the LoadMoreHolder, are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageUtil.loadImage(context, newsUserBean.getFace(), viewHolder.civFace);
            setViewText(viewHolder.tvName, newsUserBean.getName());
            String company = newsUserBean.getCompany();
            String position1 = newsUserBean.getPosition();
            // With neither value present, the line is made INVISIBLE rather than GONE, so it keeps
            // its space in the row.
            if (isEmpty(company) && isEmpty(position1)) {
                viewHolder.tvCompanyPosition.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvCompanyPosition.setVisibility(View.VISIBLE);
                viewHolder.tvCompanyPosition.setText(context.getString(R.string.string_two_text, nullToEmpty(company), nullToEmpty(position1)));
                // When just one value is present, every " | " is stripped from the text built
                // above, leaving the lone value without that separator.
                if (isEmpty(company) || isEmpty(position1)) {
                    String strPositio = viewHolder.tvCompanyPosition.getText().toString().replace(" | ", "");
                    setViewText(viewHolder.tvCompanyPosition, strPositio);
                }
            }
            setViewText(viewHolder.tvAssociate, nullToEmpty(newsUserBean.getMessage()));
            // A null message has become an empty string above, so this single check hides the view
            // for both null and empty messages; GONE also frees its space.
            if ("".equals(viewHolder.tvAssociate.getText().toString())) {
                viewHolder.tvAssociate.setVisibility(View.GONE);
            } else {
                viewHolder.tvAssociate.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The result depends only on whether the data list is empty, never on position.
        if (isEmpty(getData())) {
            return -99;
        } else {
            return 0;
        }

    }

    protected BaseViewHolder createHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        BaseViewHolder holder;
        switch (viewType) {
            case -99:
                View view = inflateItemView(-99);
                holder = new LoadMoreHolder(view, null, null);
                break;
            default:
                holder = new ViewHolder(inflateItemView(R.layout.list_item_news_user), onItemClickListener, onItemLongClickListener);
                break;
        }
        return holder;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.btnRecover)
        Button btnRecover;
        @BindView(R.id.tvCompanyPosition)
        TextView tvCompanyPosition;
        @BindView(R.id.tvAssociate)
        TextView tvAssociate;

        public ViewHolder(View itemView, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
            super(itemView, onItemClickListener, onItemLongClickListener);
            // btnRecover is read after the super constructor returns, so its binding must already
            // be in place by then; the button is hidden for every row of this adapter.
            btnRecover.setVisibility(View.GONE);
        }

    }
}
