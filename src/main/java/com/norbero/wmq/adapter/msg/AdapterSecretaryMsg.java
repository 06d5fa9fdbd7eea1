/*
 * Shows secretary messages in a ListView using three row kinds, chosen by each bean's type.
 * getItemViewType passes that type on, createViewHolder builds the holder for it (single picture,
 * several pictures with a nested list, or picture only), and bindItem casts the holder back to the
 * same kind before it fills the title and cover. Every tap on a row, on the full-text area or on a
 * nested list entry goes to the abstract onClick, so a subclass decides what a click does.
 */
package com.norbero.wmq.adapter.msg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;

import java.util.List;

/**
 * Subclasses supply only onClick; the layouts, the type mapping and the binding are all fixed
 * here.
 */
public abstract class AdapterSecretaryMsg extends BaseListAdapter<SecretaryMsgBean, BaseItemHolder> {
    public AdapterSecretaryMsg(Context context, List<SecretaryMsgBean> list) {
        super(context, list);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of holder kinds built in createViewHolder, because the view types
        // returned by getItemViewType have to stay below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type is used directly as the view type, so it has to lie in 0..2 for the holder
        // casts in bindItem to match what createViewHolder built.
        return getItem(position).getType();
    }

    @Override
    public void bindItem(BaseItemHolder holder, SecretaryMsgBean bean, int position) {
        // Switches on the view type rather than on the holder's class, so a bean whose type is
        // outside 0..2 falls to default and its holder is left unbound.
        switch (getItemViewType(position)) {
            case 0: {
                SinglePicViewHolder singleHolder = (SinglePicViewHolder) holder;
                singleHolder.tvTitle.setText(bean.getTitle());
                ImageUtil.loadImage(context, bean.getCover(), singleHolder.ivCover, R.drawable.nofile);
                // Each listener captures the bean of this bind, and binding a recycled holder
                // again replaces the listener, so a click reports the row's current bean.
                singleHolder.llFullText.setOnClickListener(view -> onClick(bean));
                break;
            }
            case 1: {
                MorePicViewHolder moreHolder = (MorePicViewHolder) holder;
                moreHolder.tvTitle.setText(bean.getTitle());
                ImageUtil.loadImage(context, bean.getCover(), moreHolder.ivCover, R.drawable.nofile);
                moreHolder.llFullText.setOnClickListener(view -> onClick(bean));
                ListView lvMoreData = moreHolder.lvMoreData;
                // A new nested adapter is built on each bind over bean.getItem(), so the inner
                // list shows only the children of this row's message.
                lvMoreData.setAdapter(new SecretaryMsgAdapter<>(context, bean.getItem()));
                // The child bean is read back from the nested adapter by its position, so onClick
                // receives the tapped sub-item and not the parent message.
                lvMoreData.setOnItemClickListener((parent, itemView, itemPosition, id) ->
                        onClick((SecretaryMsgBean) parent.getAdapter().getItem(itemPosition)));
                break;
            }
            case 2: {
                PurePicViewHolder pureHolder = (PurePicViewHolder) holder;
                ImageUtil.loadImage(context, bean.getCover(), pureHolder.ivCover, R.drawable.nofile);
                pureHolder.ivCover.setOnClickListener(view -> onClick(bean));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public BaseItemHolder createViewHolder(int type) {
        // Any type other than 0, 1 or 2 leaves this null, and the null is returned as it is.
        BaseItemHolder holder = null;
        switch (type) {
            case 0:
                holder = new SinglePicViewHolder(context, R.layout.list_item_secretary_single_pic);
                break;
            case 1:
                holder = new MorePicViewHolder(context, R.layout.list_item_secretary_more_pic);
                break;
            case 2:
                holder = new PurePicViewHolder(context, R.layout.list_item_secretary_pure_pic);
                break;
            default:
                break;
        }
        return holder;
    }

    protected static class SinglePicViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.llFullText)
        View llFullText;

        public SinglePicViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void reset() {
            // Clears both the image and the background resource, so a recycled holder does not
            // keep the cover of its previous row.
            ivCover.setImageResource(0);
            ivCover.setBackgroundResource(0);
        }
    }

    protected static class MorePicViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.lvMoreData)
        ListView lvMoreData;
        @BindView(R.id.llFullText)
        View llFullText;


        public MorePicViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void reset() {
            ivCover.setImageResource(0);
            ivCover.setBackgroundResource(0);
        }
    }

    protected static class PurePicViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;

        public PurePicViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void reset() {
            ivCover.setImageResource(0);
            ivCover.setBackgroundResource(0);
        }
    }

    /**
     * Called for taps on the full-text area (types 0 and 1), on nested list rows (type 1) and on
     * the cover (type 2).
     */
    public abstract void onClick(SecretaryMsgBean bean);
}
