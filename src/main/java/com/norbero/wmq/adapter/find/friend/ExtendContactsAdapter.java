/*
 * Backs the extended-contacts list: position 0 is a header with buttons for adding contacts from
 * the phone or from the tvAddWx, tvAddQQ and tvAddWb sources, and every other position is a
 * contact row. The base adapter calls createViewHolder and bindItem, which forward to createHolder
 * and bindContactItem, with getItemViewType choosing between the two holder kinds. Subclasses
 * supply onAddFriend, called from a row's add button, and onAddThirdParty, called from the header
 * with 0, 1 or 2.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.friend.PhoneContactActivity;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.find.friend.ExtendContactBean;

import java.util.List;

/**
 * 拓展联系人列表的 Adapter
 */
public abstract class ExtendContactsAdapter extends BaseListRecyclerAdapter<ExtendContactBean, RecyclerView.ViewHolder> {

    /**
     * Stored as a byte but compared with int view types; -1 widens to -1, so it matches the value
     * getItemViewType returns.
     */
    private static final byte HEADER_VIEW_TYPE = -0x01;

    public ExtendContactsAdapter(Context context, List<ExtendContactBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, ExtendContactBean data) {
        bindContactItem((BaseViewHolder) holder, position, data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        return createHolder(parent, viewType, onItemClickListener, onItemLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 becomes the header type; every other position is a contact row with type
        // 0.
        return position == 0 ? HEADER_VIEW_TYPE : 0;
    }

    @SuppressWarnings("WeakerAccess")
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                // The header gets null listeners, since its own buttons handle taps through
                // onClick.
                holder = new HeaderHolder(inflateItemView(R.layout.include_header_friend_extend_contacts), null, null);
                break;
            default:
                holder = new ViewHolder(inflateItemView(R.layout.list_item_friend), onItemClickListener, onItemLongClickListener);
        }
        return holder;
    }

    protected void bindContactItem(BaseViewHolder holder, final int position, final ExtendContactBean bean) {
        // HeaderHolder instances fall through untouched, so the header is never filled from a
        // bean.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageUtil.loadImage(context, bean.getFace(), viewHolder.civFace);
            viewHolder.tvDegree.setText(getString(R.string.string_degree, bean.getDimension()));
            setViewText(viewHolder.tvCompanyPosition, formatCompanyPosition(bean.getCompanyName(), bean.getPosition()));
            setViewText(viewHolder.tvName, bean.getName());
            if (isNotEmpty(bean.getMessage())) {
                setViewText(viewHolder.tvAssociate, bean.getMessage());
                viewHolder.tvAssociate.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvAssociate.setVisibility(View.GONE);
            }
            // 处理用户状态
            final TextView btnRecover = viewHolder.tvStatus;
            Resources res = context.getResources();
            // 添加为好友
            if (bean.getState() == 0) {
                btnRecover.setTextColor(res.getColor(R.color.wmq));
                btnRecover.setBackgroundResource(R.drawable.shape_label_stroke_wmq);
                btnRecover.setText(R.string.string_add_as_a_friend);
                btnRecover.setOnClickListener(v -> {
                    onAddFriend(position, bean);
                });
                ViewUtils.setPaddingDp(btnRecover, 8, 5, 8, 5);
            } else {
                // 等待同意
                btnRecover.setTextColor(res.getColor(R.color.color_f22d2d));
                btnRecover.setBackgroundResource(0);
                btnRecover.setText(R.string.string_wait_for_agree);
                // The listener is cleared because a recycled holder may still carry the add-friend
                // listener from an earlier state-0 row.
                btnRecover.setOnClickListener(null);
            }
        }
    }

    /**
     * The template is used only when both values are non-empty, with company cut to 8 characters;
     * otherwise the two are joined directly, null counting as empty, so a null company with
     * position "Manager" gives "Manager", and both null give an empty string.
     */
    private String formatCompanyPosition(String company, String position) {
        String text;
        if (isNotEmpty(company) && isNotEmpty(position)) {
            text = getString(R.string.string_two_text, truncate(company, 8), position);
        } else {
            text = nullToEmpty(company) + nullToEmpty(position);
        }
        return text;
    }

    /**
     * Strings longer than maxLen keep their first maxLen characters and gain "...", e.g.
     * "ABCDEFGHIJ" with maxLen 8 becomes "ABCDEFGH..."; null, empty or short text is returned as
     * is.
     */
    private String truncate(String text, int maxLen) {
        String finalText = text;
        if (isNotEmpty(text) && text.length() > maxLen) {
            finalText = text.substring(0, maxLen) + "...";
        }
        return finalText;
    }

    /**
     * Called when the add-friend button of a state-0 row is tapped.
     */
    public abstract void onAddFriend(int position, ExtendContactBean bean);

    /**
     * Called from the header with 0 for tvAddWx, 1 for tvAddQQ and 2 for tvAddWb.
     */
    public abstract void onAddThirdParty(int which);

    @SuppressWarnings("WeakerAccess")
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDegree)
        TextView tvDegree;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCompanyPosition)
        TextView tvCompanyPosition;
        @BindView(R.id.tvAssociate)
        TextView tvAssociate;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
            super(itemView, onItemClickListener, onItemLongClickListener);
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    class HeaderHolder extends BaseViewHolder {

        public HeaderHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
            super(itemView, onItemClickListener, onItemLongClickListener);
        }

        @OnClick({R.id.tvAddContacts, R.id.tvAddWx, R.id.tvAddQQ, R.id.tvAddWb})
        @Override
        public void onClick(View view) {
            // The tapped view is passed to disableTemporarily before dispatch, on top of the
            // debouncing listener that delivered this click.
            ViewUtils.disableTemporarily(view);
            switch (view.getId()) {
                case R.id.tvAddContacts:
                    // The phone-contacts screen is opened straight from the adapter's context
                    // rather than through the subclass callbacks.
                    ExtendContactsAdapter.this.context.startActivity(new Intent(ExtendContactsAdapter.this.context, PhoneContactActivity.class));
                    break;
                case R.id.tvAddWx:
                    onAddThirdParty(0);
                    break;
                case R.id.tvAddQQ:
                    onAddThirdParty(1);
                    break;
                case R.id.tvAddWb:
                    onAddThirdParty(2);
                    break;
                default:
                    break;
            }
        }
    }

}
