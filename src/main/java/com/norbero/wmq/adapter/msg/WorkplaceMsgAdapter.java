/*
 * Feeds workplace message beans into a RecyclerView and picks one of two row layouts for each.
 * getItemViewType returns the bean's types value, and newViewHolder and bindItem both apply the
 * same test, type 0 while the cached user role is 1, to choose the daily-recommendation layout;
 * every other case uses the standard message layout. Binding fills the text fields, formats pay,
 * time and matching degree, and picks icons from the type and the read state. The user info read
 * from AppSession in the constructor is shared by all bind calls.
 */
package com.norbero.wmq.adapter.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 消息记录适配器
 */

public class WorkplaceMsgAdapter extends BaseListRecyclerAdapter {
    /**
     * Read once at construction. Its role decides which layout newViewHolder inflates and which
     * texts bindNormalItem shows, so a role change only takes effect in a new adapter.
     */
    private CommonUserInfoResult userInfo;

    public WorkplaceMsgAdapter(Context context, List mDatas) {
        super(context, mDatas);
        userInfo = AppSession.getUserInfo();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        // Casts the untyped base-class data to WorkplaceMsgBean, so the list passed in must hold
        // only that type.
        bindItem((BaseViewHolder) holder, position, (WorkplaceMsgBean) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener listener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        return newViewHolder(parent, viewType, listener, onItemLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's types value doubles as the view type, so newViewHolder sees 0 for
        // recommendations and other values for the remaining messages.
        return ((WorkplaceMsgBean) getItem(position)).getTypes();
    }

    protected void bindItem(BaseViewHolder viewHolder, int position, WorkplaceMsgBean data) {
        // This test must match the one in newViewHolder. Only type 0 with role 1 got a
        // ViewHolderRecommend and any other pairing got a ViewHolder, so the casts here depend on
        // both tests agreeing.
        if (data.getTypes() == 0 && userInfo.getRole() == 1) {
            //每日推荐的
            bindRecommendItem((ViewHolderRecommend) viewHolder, data);
            return;
        }
        bindNormalItem((ViewHolder) viewHolder, data);
    }


    private void bindRecommendItem(ViewHolderRecommend viewHolder, WorkplaceMsgBean data) {
        ImageUtil.loadImage(context, data.getFace(), viewHolder.main_head, R.mipmap.icon_default_new);
        setViewText(viewHolder.tvCompanyName, data.getCompanyName());
        setViewText(viewHolder.tvName, data.getName());
        // Pay text: a payStart of "面议" or "不限" gives "¥ 面议". Otherwise, payStart "5K" with payEnd
        // "8K" gives "¥ 5K-8K", and any pair where either bound lacks "K" gives "¥ 未填写".
        if ("面议".equals(data.getPayStart()) || "不限".equals(data.getPayStart())) {
            setViewText(viewHolder.tvPay, "¥ 面议");
        } else {
            if (data.getPayStart().contains("K") && data.getPayEnd().contains("K")) {
                setViewText(viewHolder.tvPay, "¥ " + data.getPayStart() + "-" + data.getPayEnd());
            } else {
                if (data.getPayStart().contains("K") && data.getPayEnd().contains("K")) {
                    setViewText(viewHolder.tvPay, "¥ " + data.getPayStart() + "-" + data.getPayEnd());
                } else {
                    setViewText(viewHolder.tvPay, "¥ 未填写");
                }
            }
        }
        setViewText(viewHolder.tvCity, data.getWorkCity());
        setViewText(viewHolder.tvExp, data.getWorkYear());
        setViewText(viewHolder.tvEducation, data.getEducation());
        setViewText(viewHolder.tvFindJobType, getString(R.string.string_find_job_type, data.getClassName()));
        TextView tvMatchingDegree = viewHolder.tvMatchingDegree;
        // The matching value gets a percent sign before formatting, so 75 becomes "75%" in the
        // string resource.
        setViewText(tvMatchingDegree, getString(R.string.string_matching_degree, data.getMatching() + "%"));
        // At 60 or more the label gets the stroke background, the wmq color and a left icon. Below
        // 60 each of these is reset, because holders are reused and would otherwise keep the
        // highlight of an earlier row.
        if (data.getMatching() >= 60) {
            tvMatchingDegree.setBackgroundResource(R.drawable.shape_label_stroke_wmq);
            tvMatchingDegree.setTextColor(getColor(R.color.wmq));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_like_recommend);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMatchingDegree.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvMatchingDegree.setBackgroundResource(0);
            tvMatchingDegree.setTextColor(getColor(R.color.color_999999));
            tvMatchingDegree.setCompoundDrawables(null, null, null, null);
        }
        // Type 0 rows show the current time formatted as "MM月dd HH:mm" instead of the bean's
        // createTime.
        if (data.getTypes() == 0) {
            setViewText(viewHolder.tvTime, DateUtil2.formatNow("MM月dd HH:mm"));
        } else {
            setViewText(viewHolder.tvTime, data.getCreateTime());
        }

        // The listener is registered before setChecked, so a state change made by this bind also
        // updates the label. isNew 0 checks the box as read and any other value shows unread.
        viewHolder.cbReadStatus.setOnCheckedChangeListener((compoundButton, checked) ->
                compoundButton.setText(checked ? R.string.string_readed : R.string.string_unread));
        viewHolder.cbReadStatus.setChecked(data.getIsNew() == 0);
    }

    private void bindNormalItem(ViewHolder viewHolder, WorkplaceMsgBean data) {
        // Role 0 shows both company and name, and other roles hide the company view; since the
        // role is fixed for the adapter, the hidden view never has to be made visible again.
        if (userInfo.getRole() == 0) {
            setViewText(viewHolder.item_company_name, data.getCompanyName());
            setViewText(viewHolder.itme_user_name, data.getName());
        } else {
            viewHolder.item_company_name.setVisibility(View.GONE);
            setViewText(viewHolder.itme_user_name, data.getName());
        }
        if ("面议".equals(data.getPayStart()) || "不限".equals(data.getPayStart())) {
            setViewText(viewHolder.item_pay, "¥ 面议");

        } else {
            if (data.getPayStart().contains("K") && data.getPayEnd().contains("K")) {
                setViewText(viewHolder.item_pay, "¥ " + data.getPayStart() + "-" + data.getPayEnd());
            } else {
                if (data.getPayStart().contains("K") && data.getPayEnd().contains("K")) {
                    setViewText(viewHolder.item_pay, "¥ " + data.getPayStart() + "-" + data.getPayEnd());
                } else {
                    setViewText(viewHolder.item_pay, "¥ 未填写");
                }
            }
        }

        setViewText(viewHolder.item_city, data.getWorkCity());
        setViewText(viewHolder.item_workyear, data.getWorkYear());
        setViewText(viewHolder.item_acducation, data.getEducation());
        setViewText(viewHolder.item_text_type, getMessageText(data.getTypes(), nullToEmpty(data.getClassName())));

        if (data.getTypes() == 0) {
            setViewText(viewHolder.item_time, DateUtil2.formatNow("MM月dd HH:mm"));
        } else {
            setViewText(viewHolder.item_time, data.getCreateTime());
        }

        // isNew 1 selects the plain icon set and any other value the "_ed" set; a type outside
        // 0..3 leaves whatever icon the recycled holder last showed.
        if (data.getIsNew() == 1) {
            switch (data.getTypes()) {
                case 0:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_recommend);
                    break;
                case 1:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_new);
                    break;
                case 2:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_look);
                    break;
                case 3:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_collect);
                    break;
            }
        } else {
            switch (data.getTypes()) {
                case 0:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_recommend_ed);
                    break;
                case 1:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_new_ed);
                    break;
                case 2:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_look_ed);
                    break;
                case 3:
                    viewHolder.item_type.setImageResource(R.mipmap.icon_msg_collect_ed);
                    break;
            }
        }
        ImageUtil.loadImage(context, data.getFace(), viewHolder.main_head, R.mipmap.icon_default_new);
    }

    /**
     * 设置消息类型的一些文字描述
     *
     * @param type       消息类型
     * @param workPlaceJobName 职位分类名称
     */
    private String getMessageText(int type, String workPlaceJobName) {
        // With the name X: type 1 and role 0 gives "发布了X的职位", and any other role gives
        // "发布了X的求职意向". Types 2 and 3 leave out the name for role 0, and an unknown type gives
        // "未知类型".
        String result;
        //用户类型
        int role = userInfo.getRole();
        switch (type) {
            case 0:

                result = role == 0 ? "外贸圈给您推荐了" + workPlaceJobName + "的职位" : "外贸圈给您推荐了" + workPlaceJobName + "的求职意向";

                break;
            case 1:
                result = role == 0 ? "发布了" + workPlaceJobName + "的职位" : "发布了" + workPlaceJobName + "的求职意向";

                break;
            case 2:
                result = role == 0 ? "查看了您简历" : "查看了" + workPlaceJobName + "的职位";

                break;
            case 3:
                result = role == 0 ? "收藏了您简历" : "收藏了" + workPlaceJobName + "的职位";
                break;
            default:
                result = "未知类型";
                break;
        }
        return result;
    }

    protected BaseViewHolder newViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener clickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        View view;
        // Same condition as in bindItem; changing one without the other makes the holder cast
        // there fail.
        if (viewType == 0 && userInfo.getRole() == 1) {
            view = inflateItemView(R.layout.list_item_workplace_msg_recommend);
            return new ViewHolderRecommend(view, clickListener, onItemLongClickListener);
        }
        view = inflateItemView(R.layout.list_item_workplace_msg);

        return new ViewHolder(view, clickListener, onItemLongClickListener);
    }

    /**
     * Holder for every message that is not a role-1 recommendation; its fields are filled by its
     * ViewBinding before bindNormalItem runs.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.main_head)
        ImageView main_head;
        @BindView(R.id.item_company_name)
        TextView item_company_name;
        @BindView(R.id.itme_user_name)
        TextView itme_user_name;
        @BindView(R.id.item_pay)
        TextView item_pay;
        @BindView(R.id.item_city)
        TextView item_city;
        @BindView(R.id.item_workyear)
        TextView item_workyear;
        @BindView(R.id.item_acducation)
        TextView item_acducation;
        @BindView(R.id.item_time)
        TextView item_time;
        @BindView(R.id.item_text_type)
        TextView item_text_type;
        @BindView(R.id.item_type)
        ImageView item_type;


        public ViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener onItemLongClickListener) {
            super(view, clickListener, onItemLongClickListener);
        }

    }


    //每日推荐布局
    class ViewHolderRecommend extends BaseViewHolder {
        /**
         * These ids belong to list_item_workplace_msg_recommend, so they only resolve in views
         * that newViewHolder inflated from that layout.
         */
        @BindView(R.id.main_head)
        ImageView main_head;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPay)
        TextView tvPay;
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.tvExp)
        TextView tvExp;
        @BindView(R.id.tvEducation)
        TextView tvEducation;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvFindJobType)
        TextView tvFindJobType;
        @BindView(R.id.tvMatchingDegree)
        TextView tvMatchingDegree;
        @BindView(R.id.cbReadStatus)
        CheckBox cbReadStatus;

        public ViewHolderRecommend(View view, OnItemClickListener clickListener
                , OnItemLongClickListener onItemLongClickListener) {
            super(view, clickListener, onItemLongClickListener);
        }
    }

}
