/*
 * Lists TTZCourseResult courses, one item_ttz_list row each, with a share button and a tap target
 * on every row. bindCourse fills the cover, the title and two formatted amounts, then installs two
 * click handlers that capture the bound course. The share icon asks ShareSender for share data and
 * either opens a share dialog or shows the error in a toast, and tapping the row's main area opens
 * the course page by id. The casts in bindItem assume the list only holds TTZCourseResult objects.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.DialogHelper;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.mine.TTZCourseResult;
import com.norbero.wmq.listener.DataListener;

import java.util.List;

public class TTZListAdapter extends
    BaseListRecyclerAdapter {

    public TTZListAdapter(Context context, List<TTZCourseResult> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindCourse((TTZListListHolder) holder, position, (TTZCourseResult) item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                       BaseViewHolder.OnItemClickListener itemClickListener,
                                                       BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createListHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    protected void bindCourse(TTZListListHolder viewholder, int position, TTZCourseResult course) {
        ImageUtil.loadImage(context,course.getCover(),viewholder.icon);
        viewholder.tvTitle.setText(course.getTitle());
        // The price goes through invite_mine_income_course_commission and the income through
        // invite_mine_income_promotion; tvPay is the view with id state.
        viewholder.tvPay.setText(context.getString(R.string.invite_mine_income_course_commission,
                course.getPrice() ));
        viewholder.item_label.setText(context.getString(R.string.invite_mine_income_promotion,
                course.getIncome() ));
        // Both click listeners are replaced on every bind, so a recycled row always acts on the
        // course it currently shows.
        viewholder.ivShare.setOnClickListener(v -> {
            // The result arrives through DataListener: onData receives the ShareBean that the
            // dialog shows, and onError a message for the toast.
            ShareSender.shareCourse(course, new DataListener<ShareBean>() {
                @Override
                public void onData(ShareBean shareBean) {
                    new DialogHelper(context).showShare(shareBean);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(context, msg);
                }
            });
        });
        // This handler sits on the item_main view, apart from the item click listener that the
        // base adapter hands to the holder.
        viewholder.itemMain.setOnClickListener(
            v -> ActivityCourseInfo.startWithCourse(context,course.getId() ));
    }

    protected TTZListListHolder createListHolder(ViewGroup parent, int viewType,
                                                 BaseViewHolder.OnItemClickListener itemClickListener,
                                                 BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        // Uses the adapter's context and no root; RecyclerView attaches the row itself.
        View view = View.inflate(context, R.layout.item_ttz_list,null);
        TTZListListHolder holder = new TTZListListHolder(view, itemClickListener, itemLongClickListener);
        return holder;
    }

    /**
     * Holder whose six fields are set by its ViewBinding class; itemMain and ivShare are typed as
     * plain View, and the adapter only sets click listeners on them.
     */
    public static class TTZListListHolder extends BaseViewHolder {

        @BindView(R.id.item_main)
        View itemMain;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.item_title)
        TextView tvTitle;

        @BindView(R.id.state)
        TextView tvPay;

        @BindView(R.id.item_label)
        TextView item_label;

        @BindView(R.id.ivShare)
        View ivShare;


        public TTZListListHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener longClickListener) {
            super(itemView, onItemClickListener, longClickListener);
        }
    }
}
