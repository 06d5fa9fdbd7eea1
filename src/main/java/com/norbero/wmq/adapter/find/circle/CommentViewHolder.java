/*
 * Turns a comment's author, reply target, text and like count into one coloured, HTML-escaped
 * line, and plays a comment's voice clip. Subclasses call buildComment, buildCommentWithLikes or
 * buildCommentHtml, which all go through buildCommentHtml. Each piece is wrapped in a font tag by
 * the wrap helpers and then parsed once by Html.fromHtml. The reply prefix and the ": " separator
 * appear only when a name is present.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.adapter.BaseItemHolder;

class CommentViewHolder extends BaseItemHolder {
    /**
     * Longest author name shown in full; a longer name is cut to this many characters plus "...",
     * so "Alexander" becomes "Alexan...".
     */
    private int maxLength = 6;

    public CommentViewHolder(Context context, int LayoutID) {
        super(context, LayoutID);
    }

    @Override
    public void reset() {

    }

    /**
     * 构建评论
     */
    protected Spanned buildComment(String name, String reUserName) {
        return buildCommentHtml(name, reUserName, null, -1);
    }
    /**
     * 构建评论包含赞
     */
    protected Spanned buildCommentWithLikes(String name, String reUserName, int likeNum) {
        return buildCommentHtml(name, reUserName, null, likeNum);
    }

    /**
     * 构建评论
     */
    protected Spanned buildCommentHtml(String name, String reUserName, String content, int likeNum) {
        StringBuilder stringBuilder = new StringBuilder();

        boolean isEmptyName = EmptyChecker.isEmpty(name);
        if (!isEmptyName) {
            //评论人
            String shownName = name.length() > maxLength ? name.substring(0, maxLength) + "..." : name;
            stringBuilder.append(wrapBlueFont(TextUtils.htmlEncode(shownName)));
        }

        // The reply target is HTML-escaped but not shortened the way the author name is.
        boolean isEmptyReName = EmptyChecker.isEmpty(reUserName);
        if (!isEmptyReName) {
            stringBuilder.append(wrapDarkFont(getString(R.string.string_reply)));
            //被评论人
            stringBuilder.append(wrapBlueFont(TextUtils.htmlEncode(reUserName)));
        }


        // The colon is added only if at least one name was written, so a comment with no names is
        // just its text.
        if (!isEmptyName || !isEmptyReName) {
            stringBuilder.append(wrapBlueFont(": "));
        }
        // Null text becomes empty, and escaping stops user text such as "<b>" from being parsed as
        // markup by fromHtml.
        stringBuilder.append(TextUtils.htmlEncode(nullToEmpty(content)));

        // A likeNum of zero or less, including the -1 passed by the other builders, adds no like
        // count.
        if (likeNum > 0) {
            stringBuilder.append("  ").append(wrapGrayFont(getString(R.string.string_like_num3, likeNum)));
        }

        return Html.fromHtml(stringBuilder.toString());
    }

    /**
     * 播放语音
     */
    protected void playVoice(TextView tvVoice, Object object) {
        // Only a String tag is treated as the clip's path; any other object is ignored.
        if (!EmptyChecker.isEmpty(object) && object instanceof String) {
            String voicePath = (String) object;

            // The left compound drawable must be an AnimationDrawable, or the cast throws
            // ClassCastException; the player drives it while the clip plays.
            AnimationDrawable anim = (AnimationDrawable) tvVoice.getCompoundDrawables()[0];

            AudioPlayer.getInstance().play(voicePath, anim);
        }
    }

    /**
     * 蓝色字体
     */
    protected String wrapBlueFont(String text) {
        return "<font color='#3D5C99'>" + text + "</font>";
    }

    /**
     * Dark
     */
    protected String wrapDarkFont(String text) {
        return "<font color='#1A1A1A'>" + text + "</font>";
    }

    /**
     * 灰色
     */
    protected String wrapGrayFont(String text) {
        return "<font color='#999999'>" + text + "</font>";
    }
}
