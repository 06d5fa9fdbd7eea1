/*
 * Lists a user's activities in three RecyclerView adapters, one each for sign-ups, comments and
 * collections, all over ActivitiesResult. Each adapter's createViewHolder inflates its own row
 * layout, sets it to full width and wraps it in the matching holder. The base adapter then calls
 * bindItem, which casts to that holder and fills the title, address, date and state. Comment and
 * collection rows add three counts. Sign-up rows instead attach click handlers that open the
 * detail or ticket page or report a share tap to a listener set separately. The holders' fields
 * are filled from the ids in their @BindView annotations.
 */
package com.norbero.wmq.adapter.mine.activities;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.business.ActivityActionTicketPage;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;

import java.util.List;

/**
 * Holds no state of its own; it only groups the adapters and holders, all static so they need no
 * enclosing instance.
 */
public class ActivitiesAdapter {

    public static class SignUpAdapter extends BaseListRecyclerAdapter<ActivitiesResult, RecyclerView.ViewHolder> {

        /**
         * Receives only share-button clicks; row and ticket clicks open pages directly. While it
         * is null, share taps do nothing.
         */
        private BaseViewHolder.OnItemClickListener listener;

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, ActivitiesResult item) {
            // The cast relies on createViewHolder returning only SignUpViewHolder instances.
            bindItem((SignUpViewHolder) holder, position, item);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                  BaseViewHolder.OnItemClickListener itemClickListener,
                                                  BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            return createItemHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }

        public SignUpAdapter(Context context, List data) {
            super(context, data);
        }

        /**
         * Can be called before or after rows are bound, because the share lambda reads this field
         * when clicked, not when bound.
         */
        public void setListener(BaseViewHolder.OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * item is final because the click lambdas below capture it to read its ids when tapped.
         */
        protected void bindItem(SignUpViewHolder holder, int position, final ActivitiesResult item) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvLocation.setText(item.getAddress());
            // split(" ")[0] keeps the text before the first space, so a value "A B" shows "A发布"; a
            // value without a space is kept whole, and a null value throws NullPointerException,
            // which is caught here, leaving tvCreateTime with its earlier text.
            try {
                String time = item.getBegDate().split(" ")[0] + "发布";
                holder.tvCreateTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // States 0 to 3 map to 报名中 (sign-up open), 报名截止 (sign-up closed), 已开始 (started) and
            // 已结束 (ended), each with its own colour; any other value leaves whatever text and
            // colour an earlier bind gave this reused holder.
            int status = item.getState();
            if (status == 0) {
                holder.tvStates.setText("报名中");
                holder.tvStates.setTextColor(Color.parseColor("#17e517"));
            } else if (status == 1) {
                holder.tvStates.setText("报名截止");
                holder.tvStates.setTextColor(Color.parseColor("#17e5e5"));
            } else if (status == 2) {
                holder.tvStates.setText("已开始");
                holder.tvStates.setTextColor(Color.parseColor("#175ce5"));
            } else if (status == 3) {
                holder.tvStates.setText("已结束");
                holder.tvStates.setTextColor(Color.parseColor("#e51717"));
            }
            // Tapping the row body opens the activity detail page for item.getId().
            holder.llMain.setOnClickListener(view -> {
                ActivityActionInfoPage.start(context, item.getId());
            });
            // The ticket button opens the ticket page keyed by getPartakeId rather than by the
            // activity id.
            holder.btnTicket.setOnClickListener(view -> {
                ActivityActionTicketPage.start(context, item.getPartakeId());
            });
            // Reports the tapped view and the position given to this bind, not the holder's
            // current adapter position, to the listener from setListener.
            holder.btnShareActive.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            });
        }

        protected SignUpViewHolder createItemHolder(ViewGroup parent, int viewType,
                                                    BaseViewHolder.OnItemClickListener itemClickListener,
                                                    BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            View view = View.inflate(context, R.layout.item_myparticipate_signup, null);
            // Inflating with a null root drops the XML root's layout params, so full width and
            // content height are set here explicitly.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            SignUpViewHolder itemHolder = new SignUpViewHolder(view, itemClickListener, itemLongClickListener);
            return itemHolder;
        }

    }

    public static class CommentAdapter extends BaseListRecyclerAdapter<ActivitiesResult, RecyclerView.ViewHolder> {

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, ActivitiesResult item) {
            // The cast relies on createViewHolder returning only CommentViewHolder instances.
            bindItem((CommentViewHolder) holder, position, item);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                  BaseViewHolder.OnItemClickListener itemClickListener,
                                                  BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            return createItemHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }

        public CommentAdapter(Context context, List data) {
            super(context, data);
        }

        /**
         * Fills the same title, address, date and state as SignUpAdapter, plus the three counts,
         * and attaches no click handlers of its own.
         */
        protected void bindItem(CommentViewHolder holder, int position, ActivitiesResult item) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvAddress.setText(item.getAddress());
            try {
                // Same date handling as SignUpAdapter: the text before the first space plus 发布,
                // and a failure is caught without updating tvCreateTime.
                String time = item.getBegDate().split(" ")[0] + "发布";
                holder.tvCreateTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same four-state mapping as SignUpAdapter; other values keep the previous text and
            // colour.
            int status = item.getState();
            if (status == 0) {
                holder.tvStates.setText("报名中");
                holder.tvStates.setTextColor(Color.parseColor("#17e517"));
            } else if (status == 1) {
                holder.tvStates.setText("报名截止");
                holder.tvStates.setTextColor(Color.parseColor("#17e5e5"));
            } else if (status == 2) {
                holder.tvStates.setText("已开始");
                holder.tvStates.setTextColor(Color.parseColor("#175ce5"));
            } else if (status == 3) {
                holder.tvStates.setText("已结束");
                holder.tvStates.setTextColor(Color.parseColor("#e51717"));
            }
            holder.tvCurNum.setText(item.getCurNum());
            holder.tvViewNum.setText(item.getViewNum());
            holder.tvShareNum.setText(item.getShareNum());
        }

        protected CommentViewHolder createItemHolder(ViewGroup parent, int viewType,
                                                     BaseViewHolder.OnItemClickListener itemClickListener,
                                                     BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Inflates through the parent's context, then sets layout params explicitly because
            // the null root discards those from the XML.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myparticipate_comment, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            CommentViewHolder itemHolder = new CommentViewHolder(view, itemClickListener, itemLongClickListener);
            return itemHolder;
        }

    }

    /**
     * Binds in the same way as CommentAdapter but uses the collection layout and a holder whose
     * address field is named tvLocation.
     */
    public static class CollectionAdapter extends BaseListRecyclerAdapter<ActivitiesResult, RecyclerView.ViewHolder> {

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, ActivitiesResult item) {
            // The cast relies on createViewHolder returning only CollectionViewHolder instances.
            bindItem((CollectionViewHolder) holder, position, item);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                  BaseViewHolder.OnItemClickListener itemClickListener,
                                                  BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            return createItemHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }

        public CollectionAdapter(Context context, List data) {
            super(context, data);
        }

        protected void bindItem(CollectionViewHolder holder, int position, ActivitiesResult item) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvLocation.setText(item.getAddress());
            try {
                // Text before the first space of getBegDate plus 发布; a null value is caught here
                // and tvCreateTime is left untouched.
                String time = item.getBegDate().split(" ")[0] + "发布";
                holder.tvCreateTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // States 0 to 3 use the same labels and colours as in the other adapters; any other
            // value changes nothing.
            int status = item.getState();
            if (status == 0) {
                holder.tvStates.setText("报名中");
                holder.tvStates.setTextColor(Color.parseColor("#17e517"));
            } else if (status == 1) {
                holder.tvStates.setText("报名截止");
                holder.tvStates.setTextColor(Color.parseColor("#17e5e5"));
            } else if (status == 2) {
                holder.tvStates.setText("已开始");
                holder.tvStates.setTextColor(Color.parseColor("#175ce5"));
            } else if (status == 3) {
                holder.tvStates.setText("已结束");
                holder.tvStates.setTextColor(Color.parseColor("#e51717"));
            }
            holder.tvCurNum.setText(item.getCurNum());
            holder.tvViewNum.setText(item.getViewNum());
            holder.tvShareNum.setText(item.getShareNum());
        }

        protected CollectionViewHolder createItemHolder(ViewGroup parent, int viewType,
                                                        BaseViewHolder.OnItemClickListener itemClickListener,
                                                        BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Layout params are set after inflating because a null root leaves the row without the
            // XML's width and height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myparticipate_collection, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            CollectionViewHolder itemHolder = new CollectionViewHolder(view, itemClickListener, itemLongClickListener);

            return itemHolder;
        }
    }

    /**
     * Fields are package-private so that the ViewBinding class in this package can assign them;
     * renaming one means changing that class too.
     */
    public static class SignUpViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_createTime)
        TextView tvCreateTime;
        @BindView(R.id.tv_states)
        TextView tvStates;
        @BindView(R.id.btn_ticket)
        TextView btnTicket;
        @BindView(R.id.btn_shareactive)
        TextView btnShareActive;

        /**
         * Only forwards the view and both listeners to BaseViewHolder.
         */
        public SignUpViewHolder(View view,
                                BaseViewHolder.OnItemClickListener itemClickListener,
                                BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
        }

    }

    /**
     * The field names differ from SignUpViewHolder's, tvAddress in place of tvLocation, and the
     * fields are still filled from the same tv_location id.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_location)
        TextView tvAddress;
        @BindView(R.id.tv_createTime)
        TextView tvCreateTime;
        @BindView(R.id.tv_states)
        TextView tvStates;
        @BindView(R.id.tvCurNum)
        TextView tvCurNum;
        @BindView(R.id.tvViewNum)
        TextView tvViewNum;
        /**
         * The field name tvShareNum differs from its id tvSharedNum, and both the annotation and
         * the binding class use that id.
         */
        @BindView(R.id.tvSharedNum)
        TextView tvShareNum;


        public CommentViewHolder(View view,
                                 BaseViewHolder.OnItemClickListener itemClickListener,
                                 BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
        }

    }

    /**
     * Reads the same ids as CommentViewHolder, but the address field is named tvLocation, as in
     * SignUpViewHolder.
     */
    public static class CollectionViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_createTime)
        TextView tvCreateTime;
        @BindView(R.id.tv_states)
        TextView tvStates;
        @BindView(R.id.tvCurNum)
        TextView tvCurNum;
        @BindView(R.id.tvViewNum)
        TextView tvViewNum;
        @BindView(R.id.tvSharedNum)
        TextView tvShareNum;

        /**
         * Only forwards the view and both listeners to BaseViewHolder.
         */
        public CollectionViewHolder(View view,
                                    BaseViewHolder.OnItemClickListener itemClickListener,
                                    BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
        }

    }
}
