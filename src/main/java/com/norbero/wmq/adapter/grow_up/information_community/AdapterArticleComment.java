/*
 * Renders GetCommentsPage comments in the same row layout as the action comment list. bindItem
 * casts each item to GetCommentsPage and calls bindData, which loads the avatar, builds the HTML
 * name line with an optional highlighted @caller, sets the time and then shows either the text
 * body or a voice button. A voice button's click reads the bound comment from the view tag and
 * starts playback in the shared AudioPlayer instance with the button's animation.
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
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;

import java.util.List;

public class AdapterArticleComment extends BaseListAdapter {

    public AdapterArticleComment(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseItemHolder, Object o, int position) {
        bindData((ViewHolder) baseItemHolder, (GetCommentsPage) o, position);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course_comment);
    }

    public void bindData(ViewHolder holder, GetCommentsPage data, int position) {
        ImageUtil.loadImage(context, data.getFace(), holder.civFace);
        String callUserName = data.getCallUserName();
        // A null true name shows as the text "null". When isEmpty reports callUserName empty, the font tag
        // is left empty.
        String nameHtml = TextUtils.htmlEncode(String.valueOf(data.getTruename())) + "<font color='#175ce5'>" + (isEmpty(callUserName) ? "" : (" @" + TextUtils.htmlEncode(callUserName))) + "</font>";
        // Because both names pass through htmlEncode first, only the font tag is interpreted; for
        // true name "Ann" and caller "Bo" the line reads Ann followed by " @Bo" in the tag's
        // color.
        holder.tvName.setText(Html.fromHtml(nameHtml));
        setViewText(holder.tvTime, data.getCreateTime());
        // Each branch sets both tvContent and tvVoice visibility, so a reused row shows only the
        // view for its current item even though reset does nothing.
        if (data.isVoice()) {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvVoice.setVisibility(View.VISIBLE);
            setViewText(holder.tvVoice, DateUtil2.formatDuration(context, data.getTime()));
            holder.tvVoice.setTag(data);
            holder.tvVoice.setOnClickListener(v -> {
                GetCommentsPage bean = (GetCommentsPage) v.getTag();
                // the content of a voice comment is the audio URL
                String url = bean.getContent();
                // Index 0 of getCompoundDrawables is the left drawable; it is cast to
                // AnimationDrawable, so the voice view needs one in that position.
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
