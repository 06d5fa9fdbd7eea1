/*
 * Shows a list of CommentPageBean comments. BaseListAdapter calls createViewHolder to inflate the
 * shared comment row, then bindItem for each position, which casts the holder and the item and
 * hands them to bindComment. Each row gets an avatar, an HTML name line, a time, and either a text
 * body or a voice button whose click plays the comment's audio through AudioPlayer. Items in the
 * list must be CommentPageBean, or the cast in bindItem throws ClassCastException.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.CommentPageBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;

import java.util.List;

public class AdapterActionComment extends BaseListAdapter {

    public AdapterActionComment(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseItemHolder, Object o, int position) {
        bindComment((ViewHolder) baseItemHolder, (CommentPageBean) o, position);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course_comment);
    }

    public void bindComment(ViewHolder holder, CommentPageBean data, int position) {
        ImageUtil.loadImage(context, data.getFace(), holder.civFace);
        String callUserName = data.getCallUserName();
        // String.valueOf turns a null true name into the text "null". When isEmpty reports
        // callUserName empty, the font tag stays empty and adds nothing visible.
        String nameHtml = TextUtils.htmlEncode(String.valueOf(data.getTruename())) + "<font color='#175ce5'>" + (isEmpty(callUserName) ? "" : (" @" + TextUtils.htmlEncode(callUserName))) + "</font>";
        // htmlEncode escapes markup in both names, so Html.fromHtml parses only the font tag added
        // here; a true name "A<b>" with caller "B" shows the literal text A<b> followed by a
        // colored " @B".
        holder.tvName.setText(Html.fromHtml(nameHtml));
        setViewText(holder.tvTime, data.getCreateTime());
        // Both branches set the visibility of tvContent and of tvVoice, so a reused row never
        // keeps the other kind of view showing.
        if (data.isVoice()) {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvVoice.setVisibility(View.VISIBLE);
            setViewText(holder.tvVoice, DateUtil2.formatDuration(context, data.getTime()));
            // The listener reads the bean back from this tag, so a click uses the bean stored at
            // the latest voice bind of this view rather than one captured when the listener was
            // made.
            holder.tvVoice.setTag(data);
            holder.tvVoice.setOnClickListener(v -> {
                CommentPageBean bean = (CommentPageBean) v.getTag();
                // the content of a voice comment is the audio URL
                String url = bean.getContent();
                // getCompoundDrawables returns left, top, right, bottom; index 0 is the left
                // drawable, which must be an AnimationDrawable or this cast throws.
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) ((TextView) v).getCompoundDrawables()[0];
                AudioPlayer.getInstance().play(url, mAnimationDrawable);
            });
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvVoice.setVisibility(View.GONE);
            setViewText(holder.tvContent, data.getContent());
        }
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvVoice)
        TextView tvVoice;

        public ViewHolder(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void reset() {

        }
    }
}
