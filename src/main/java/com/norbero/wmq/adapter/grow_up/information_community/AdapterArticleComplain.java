/*
 * Shows forum complaint records as collapsible cards with status, type, details and time, plus
 * appeal and delete-article actions reported through a ComplainListener. bindItem casts each item
 * to GetForumComplaint and calls bindData, which fills the texts, installs one click handler on
 * four views and then adjusts the appeal button and layout by state. Show-more and collapse toggle
 * a row between four lines and full text through setExpanded.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;

import java.util.List;

public class AdapterArticleComplain extends BaseListAdapter {

    /**
     * Read when a click happens, not at bind time; while it is null, appeal and delete clicks do
     * nothing.
     */
    private ComplainListener listener;

    public AdapterArticleComplain(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseItemHolder, Object o, int position) {
        bindData((ViewHolder) baseItemHolder, (GetForumComplaint) o, position);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_complain);
    }

    public void bindData(ViewHolder holder, GetForumComplaint data, int position) {
        setStatusText(holder.tvHandleStatus, data.getState(), data.getStateStr());
        setViewText(holder.tvType, "投诉类型：" + nullToEmpty(data.getTypeStr()));
        setViewText(holder.tvContent, "投诉详情：" + nullToEmpty(data.getContent()));
        setViewText(holder.tvTime, nullToEmpty(data.getTime()));
        // One handler serves all four views and dispatches on the clicked id; it captures this
        // bind's holder and data, and each bind replaces it, so clicks act on the item last bound
        // to the row.
        View.OnClickListener l = v -> {
            switch (v.getId()) {
                case R.id.btnShowMore:
                    setExpanded(holder, true);
                    break;
                case R.id.btnAppeal:
                    if (listener != null) listener.onAppeal(data.getId(), data.getType());
                    break;
                case R.id.btnDelArticle:
                    if (listener != null) listener.onDeleteArticle(data.getId(), data.getArticleId());
                    break;
                case R.id.tvCollapse:
                    setExpanded(holder, false);
                    break;
            }
        };
        holder.btnShowMore.setOnClickListener(l);
        holder.btnAppeal.setOnClickListener(l);
        holder.btnDelArticle.setOnClickListener(l);
        holder.tvCollapse.setOnClickListener(l);
        int state = data.getState();
        // State 1 disables the appeal button and switches its label to the appealed string; state
        // 0, for example, keeps it enabled with the appeal label.
        holder.btnAppeal.setEnabled(state != 1);
        holder.btnAppeal.setText(state != 1 ? R.string.string_appeal : R.string.string_appealed);
        if (state == 1) {
            holder.btnAppeal.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            // State 2 shows the full content and hides the shadow, both toggle controls and both
            // action buttons, so that row cannot be collapsed; any other state besides 1 only
            // colors the appeal label.
            switch (state) {
                case 2:
                    holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    holder.shadow.setVisibility(View.GONE);
                    holder.btnShowMore.setVisibility(View.GONE);
                    holder.btnAppeal.setVisibility(View.GONE);
                    holder.btnDelArticle.setVisibility(View.GONE);
                    holder.tvCollapse.setVisibility(View.GONE);
                    break;
                default:
                    holder.btnAppeal.setTextColor(context.getResources().getColor(R.color.important_color));
                    break;
            }
        }
    }

    /**
     * Maps states 0 to 3 onto color resources and wraps stateStr in full-width parentheses; state
     * 3 with stateStr "X" shows （X） in color_label_23e723.
     */
    private void setStatusText(TextView tv, int state, String stateStr) {
        int color = 0;
        switch (state) {
            case 0:
                color = R.color.color_e61717;
                break;
            case 1:
                color = R.color.wmq;
                break;
            case 2:
                color = R.color.color_label_e6a117;
                break;
            case 3:
                color = R.color.color_label_23e723;
                break;
        }
        setViewText(tv, "（" + stateStr + "）");
        tv.setTextColor(context.getResources().getColor(color));
    }

    private void setExpanded(ViewHolder holder, boolean expand) {
        // Collapsed means at most four lines with shadow and show-more visible; expanded lifts the
        // line limit, hides show-more, shows the appeal, delete and collapse controls, and makes
        // the shadow INVISIBLE so it keeps its space.
        holder.tvContent.setMaxLines(expand ? Integer.MAX_VALUE : 4);
        holder.shadow.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
        holder.btnShowMore.setVisibility(expand ? View.GONE : View.VISIBLE);
        holder.btnAppeal.setVisibility(expand ? View.VISIBLE : View.GONE);
        holder.btnDelArticle.setVisibility(expand ? View.VISIBLE : View.GONE);
        holder.tvCollapse.setVisibility(expand ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvHandleStatus)
        TextView tvHandleStatus;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btnShowMore)
        Button btnShowMore;
        @BindView(R.id.btnAppeal)
        Button btnAppeal;
        @BindView(R.id.btnDelArticle)
        Button btnDelArticle;
        @BindView(R.id.tvCollapse)
        TextView tvCollapse;
        @BindView(R.id.shadow)
        View shadow;

        public ViewHolder(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void reset() {
            // Produces the same collapsed layout as setExpanded with false, without calling
            // notifyDataSetChanged.
            tvContent.setMaxLines(4);
            shadow.setVisibility(View.VISIBLE);
            btnShowMore.setVisibility(View.VISIBLE);
            btnAppeal.setVisibility(View.GONE);
            btnDelArticle.setVisibility(View.GONE);
            tvCollapse.setVisibility(View.GONE);
        }
    }

    public void setComplainListener(ComplainListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the complaint id from getId, plus the article id for delete or the
     * complaint type for appeal.
     */
    public interface ComplainListener {
        void onDeleteArticle(int complainId, int articleId);

        void onAppeal(int complainId, int type);
    }
}
