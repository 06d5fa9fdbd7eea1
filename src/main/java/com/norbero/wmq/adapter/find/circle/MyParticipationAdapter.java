/*
 * Abstract RecyclerView adapter for a user's participation list of MyParticipationBean items, with
 * rows that slide open to reveal a delete button; subclasses decide what deleteItem does.
 * getItemViewType marks items for which isEmpty is true as -99. createViewHolder forwards its
 * layoutId argument to buildViewHolder, which switches on it as a view type and builds a load-more
 * footer for -99 and a participation row otherwise. bindItem sends every item to fillHolder, which
 * fills participation rows only. It wires the delete and open clicks, chooses one of three preview
 * layouts, then decorates the row according to the list type fixed at construction.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.circle.NewsInfoActivity;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.base.adapter.SlidingRecyclerAdapter;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;

import java.util.List;

public abstract class MyParticipationAdapter extends SlidingRecyclerAdapter {
    /**
     * 列表类型
     */
    private byte listType = 0;

    @Override
    protected void bindItem(RecyclerView.ViewHolder baseHolder, int position, Object data) {
        fillHolder((BaseViewHolder) baseHolder, position, (MyParticipationBean) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int layoutId, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener listener) {
        return buildViewHolder(parent, layoutId, itemClickListener, listener);
    }

    public MyParticipationAdapter(Context context, RecyclerView rvListView, List<MyParticipationBean> list, byte type) {
        super(context, rvListView, list);
        listType = type;
    }

    @Override
    public int getItemViewType(int position) {
        MyParticipationBean b = (MyParticipationBean) getItem(position);
        // -99 must match the load-more case in buildViewHolder; every other item is reported as
        // type 0.
        return isEmpty(b) ? -99 : 0;
    }

    protected BaseViewHolder buildViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        BaseViewHolder holder;
        switch (viewType) {
            case -99:
                holder = new LoadMoreRecyclerAdapter.LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun),
                        itemClickListener,
                        onItemLongClickListener);
                break;
            case 0:
            // Any type other than -99, including unknown ones, gets the participation row layout.
            default:
                holder = new ViewHolder(inflateItemView(R.layout.list_item_my_participation), itemClickListener,
                        onItemLongClickListener);
                break;
        }

        return holder;
    }

    protected void fillHolder(BaseViewHolder holder, int position, MyParticipationBean data) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            // Listeners are set again on every bind because holders are recycled. Both click
            // handlers look the item up by the bound position when the click happens, rather than
            // using the data passed in.
            holder1.tvDel.setOnClickListener(v -> {
                deleteItem(position, (MyParticipationBean) getItem(position));
            });
            // A tap on the row content first closes any sliding row that is open. Only when none
            // is open does it open the detail screen for the item's trend id.
            holder1.rlContent.setOnClickListener(v -> {
                if (hasOpenSlidingView()) {
                    closeSlidingView();
                } else {
                    NewsInfoActivity.start(context, ((MyParticipationBean) getItem(position)).getTrendId());
                }
            });
            setViewText(holder1.tvTime, data.getTimeStr());
            setViewText(holder1.tvContent, data.getContent());

            Resources res = context.getResources();
            // Three preview cases, checked in this order. A linked object (linkObjType > 0) hides
            // the image and shows the link title on the divider colour. Otherwise, non-empty
            // objContent shows the image area. Otherwise the row is text-only: the content moves
            // into the title and tvContent is cleared. Example: linkObjType 0 with empty
            // objContent takes the last branch.
            if (data.getLinkObjType() > 0) {
                holder1.ivImage.setVisibility(View.GONE);
                holder1.tvTitle.setBackgroundColor(res.getColor(R.color.divider_bg_color));
                setViewText(holder1.tvTitle, data.getLinkObjTitle());

            } else if (isNotEmpty(data.getObjContent())) {
                holder1.tvTitle.setBackgroundColor(0xFFFFFFFF);
                setViewText(holder1.tvTitle, "");
                switch (data.getType()) {
                    // Type 0 treats objContent as an image source loaded with center crop. Type 1
                    // shows a fixed voice icon, centered and unscaled.
                    case 0:
                        holder1.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtil.loadImage(context, data.getObjContent(), holder1.ivImage);
                        break;

                    case 1: // 语音
                        Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.icon_news_comment_voice);
                        holder1.ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder1.ivImage.setImageBitmap(bmp);
                        break;
                }

                holder1.ivImage.setVisibility(View.VISIBLE);

            } else {
                holder1.ivImage.setVisibility(View.GONE);
                holder1.tvTitle.setBackgroundColor(0xFFFFFFFF);
                setViewText(holder1.tvTitle, data.getContent());
                // This clearing can be overwritten below: for list type 0 with comment type 0 or
                // 1, tvContent ends up holding the comment.
                setViewText(holder1.tvContent, ""); // 内容置空
            }

            // Runs after the preview branches on purpose, so the list-specific text and icon win
            // over what those branches set.
            switch (listType) {
                case 0: // 我参与的评论
                    holder1.tvContent.setTextColor(res.getColor(R.color.color_news_main));

                    // Comment types other than 0 and 1 leave tvContent as the preview branch set
                    // it, only recoloured.
                    switch (data.getCommentType()) {
                        case 0: // 文字
                            setViewText(holder1.tvContent, data.getCommentContent());
                            break;

                        case 1: // 语音
                            setViewText(holder1.tvContent, "[语音]");
                            break;
                    }

                    break;

                case 1: // 收藏的动态
                    // Cases 1 and 2 differ only in which icon they show. List type 0 never sets
                    // ivIcon, so that view keeps whatever image it already has.
                    Bitmap collect2Bmp = BitmapFactory.decodeResource(res, R.mipmap.icon_news_collect2_ed);
                    holder1.ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder1.ivIcon.setImageBitmap(collect2Bmp);
                    break;

                case 2: // 点赞的动态
                    Bitmap likeBitmap = BitmapFactory.decodeResource(res, R.mipmap.icon_news_like_ed);
                    holder1.ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder1.ivIcon.setImageBitmap(likeBitmap);
                    break;
            }
        }
    }

    /**
     * Called when the row's delete button is tapped, with the position and the item currently at
     * that position. Removing the item and refreshing the list is left to the subclass.
     */
    abstract public void deleteItem(int position, MyParticipationBean data);

    /**
     * Participation row holder. Its view fields are filled by its binding class, stay valid only
     * until unbind clears them, and are reset on every bind by fillHolder.
     */
    class ViewHolder extends SlidingRecyclerAdapter.ViewHolder {

        @BindView(R.id.tvDel)
        TextView tvDel;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public ViewHolder(View itemView, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder
                .OnItemLongClickListener onItemLongClickListener) {
            super(itemView, onItemClickListener, onItemLongClickListener);
        }
    }
}
