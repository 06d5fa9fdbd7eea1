/*
 * Renders course comments. Each row shows an avatar, the name with an optional @mention, the time,
 * a star rating, and either text content or a tappable voice clip. The base adapter creates
 * holders from list_item_course_comment, and bindItem casts each item to ListCourseCommentBean and
 * passes it to bindComment. Touching the reply label calls the abstract reply method, which a
 * subclass supplies. The showReply flag, fixed in the constructor, decides for all rows whether
 * the reply label is shown.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;

import java.util.List;

public abstract class AdapterCourseComment extends BaseListAdapter {

    /**
     * Always replaced by the constructor argument, so the initial true only holds until
     * construction ends.
     */
    private boolean showReply = true;

    public AdapterCourseComment(Context context, List<ListCourseCommentBean> data, boolean showReply) {
        super(context, data);
        this.showReply = showReply;
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_course_comment);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object item, int position) {
        bindComment((ViewHolder) holder, (ListCourseCommentBean) item, position);
    }

    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civHeadIcon)
        ImageView civHeadIcon;      //评论头像
        @BindView(R.id.tvName)
        TextView tvName;            //评论名称
        @BindView(R.id.tvTime)
        TextView tvTime;            //评论日期
        @BindView(R.id.tvReply)
        TextView tvReply;           //回复
        @BindView(R.id.tvCommentContnet)
        TextView tvCommentContnet;  //评论内容
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;        //评论星级
        @BindView(R.id.tvVoice)
        TextView tvVoice;        //语音

        public ViewHolder(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void reset() {
        }
    }

    public void bindComment(ViewHolder holder, ListCourseCommentBean bean, int position) {
        ImageUtil.loadImage(context, bean.getUserFace(), holder.civHeadIcon);
        String callUserName = bean.getCallUserName();
        // Builds a colored suffix. For callUserName "Ann" it gives "<font color='#175ce5'>
        // @Ann</font>", and for an empty name it gives an empty font tag. htmlEncode escapes the
        // name, so characters such as < or & show as text and are not read as markup.
        String string = "<font color='#175ce5'>" + (isEmpty(callUserName) ? "" : " @" + TextUtils.htmlEncode(callUserName)) + "</font>";
        // String.valueOf turns a null user name into the text "null". The name is escaped, then
        // joined with the suffix, and Html.fromHtml renders the two together.
        holder.tvName.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(bean.getUserName())) + string));
        setViewText(holder.tvTime, bean.getCreateTime());
        holder.ratingBar.setRating(bean.getStar());
        // A star value of 0 or less hides the bar with INVISIBLE rather than GONE, so the row
        // layout keeps its space.
        holder.ratingBar.setVisibility(bean.getStar() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvReply.setVisibility(showReply ? View.VISIBLE : View.GONE);

        // For voice comments, getContent holds the audio URL, and the label shows the formatted
        // duration instead of the text.
        if (bean.isVoice()) {
            //显示语音
            holder.tvCommentContnet.setVisibility(View.GONE);
            holder.tvVoice.setVisibility(View.VISIBLE);
            setViewText(holder.tvVoice, DateUtil2.formatDuration(context, bean.getTime()));
            // The listener reads the bean from the view's tag at click time, so a recycled row
            // plays the clip of the bean bound last.
            holder.tvVoice.setTag(bean);
            holder.tvVoice.setOnClickListener(v -> {
                ListCourseCommentBean commentBean = (ListCourseCommentBean) v.getTag();
                String url = commentBean.getContent();
                // Assumes the label's left compound drawable is an AnimationDrawable, and hands it
                // to the player with the URL. A missing or different drawable throws on click.
                AnimationDrawable animationDrawable = (AnimationDrawable) ((TextView) v).getCompoundDrawables()[0];
                AudioPlayer.getInstance().play(url, animationDrawable);
            });
        } else {
            holder.tvCommentContnet.setVisibility(View.VISIBLE);
            holder.tvVoice.setVisibility(View.GONE);
            setViewText(holder.tvCommentContnet, bean.getContent());
        }

        holder.tvReply.setTag(bean);
        // The touch listener calls reply on every touch event it receives, and returns false so it
        // does not consume the event.
        holder.tvReply.setOnTouchListener((view, motionEvent) -> {
            ListCourseCommentBean tag = (ListCourseCommentBean) view.getTag();
            reply(tag.getUserName(), tag.getId());
            return false;
        });
    }

    /**
     * Called with the commenter's name and comment id taken from the row's tagged bean.
     */
    public abstract void reply(String name, int commentId);
}
