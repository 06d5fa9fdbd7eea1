/*
 * List adapter that shows at most three comments of a news item, followed by a "view more" row
 * carrying the total comment count. When the news item counts more than three comments, the
 * constructor puts a single type-2 marker bean into the caller's list at index 3, and getCount
 * caps the visible rows at four. Each bean's type (0 text, 1 voice, 2 more) selects the holder
 * that buildViewHolder creates, and bindHolder fills that holder. decrementCommentCount lowers the
 * news item's count and the count shown by the more row together.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;

import java.util.List;

public class NewsCommentAdapter extends BaseListAdapter {
    /**
     * Copy of the news item's comment number, shown by the more row. Only the constructor and
     * decrementCommentCount change it.
     */
    private int commentCount;
    private NewsInfoBean newsInfo;

    @Override
    public void bindItem(BaseItemHolder holder, Object data, int position) {
        bindHolder((CommentViewHolder) holder, (NewsCommentBean) data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return buildViewHolder(viewType);
    }

    public NewsCommentAdapter(Context context, List<NewsCommentBean> data, NewsInfoBean
            newsInfo) {
        super(context, data);

        this.newsInfo = newsInfo;

        commentCount = newsInfo.getCommentNum();
        // Example: a comment count of 10 and 5 loaded comments gives a list of 6 with the marker
        // at index 3, and getCount returns 4: three comments plus the more row. With a count of 3
        // or less, no marker is added.
        if (commentCount > 3) {
            for (NewsCommentBean comment : data) {
                // Only the first marker is removed. The break right after remove stops the
                // for-each from continuing over a list it has just modified, which would throw
                // ConcurrentModificationException.
                if (comment.getType() == 2) {
                    data.remove(comment);
                    break;
                }
            }

            // Example: a count of 5 with only 2 loaded comments appends the marker at index 2, and
            // getCount returns 3.
            if (data.size() >= 3) {
                data.add(3, new NewsCommentBean(2));

            } else {
                data.add(new NewsCommentBean(2));
            }
        }
    }

    @Override
    public int getCount() {
        int total = super.getCount();
        // Four rows fit the marker at index 3. A longer list never shows items after it.
        if (total > 3) return 4;

        return total;
    }

    public void decrementCommentCount() {
        newsInfo.setCommentNum(newsInfo.getCommentNum() - 1);
        commentCount = newsInfo.getCommentNum();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type must be 0, 1 or 2 to fit getViewTypeCount and the cases in
        // buildViewHolder, which returns null for any other value.
        return ((NewsCommentBean) getItem(position)).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public CommentViewHolder buildViewHolder(int viewType) {
        CommentViewHolder holder = null;

        switch (viewType) {
            case 0: // 文字
                holder = new ViewHolderText(context, R.layout.list_item_news_comment_text);
                break;

            case 1: // 语音
                holder = new ViewHolderVoice(context, R.layout.list_item_news_comment_voice);
                break;

            case 2: // 查看更多
                holder = new ViewHolderMore(context, R.layout.list_item_news_comment_more);
                break;
        }

        return holder;
    }

    /**
     * Any holder that is neither a text nor a voice holder is cast to the more row.
     */
    public void bindHolder(CommentViewHolder vh, NewsCommentBean data, int position) {
        String userName = data.getUserName();
        String reUserName = data.getReUserName();
        String content = data.getContent();

        if (vh instanceof ViewHolderText) {
            ViewHolderText vh1 = (ViewHolderText) vh;
            vh1.setContent(userName, reUserName, content, data.getPraiseNum()); // 文字内容

        } else if (vh instanceof ViewHolderVoice) {
            ViewHolderVoice vh1 = (ViewHolderVoice) vh;
            vh1.setUserName(userName, reUserName);
            vh1.setVoiceContent(content); // 语音地址和时长
            vh1.setLikeNum(data.getPraiseNum());

        } else {
            ViewHolderMore vh1 = (ViewHolderMore) vh;
            vh1.setTotalCount(commentCount); // 总评论数
        }
    }

    class ViewHolderText extends CommentViewHolder {
        @BindView(R.id.tvText)
        TextView tvText;

        public ViewHolderText(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        public void setContent(String userName, String beUserName, String content, int praiseNum) {
            Spanned html = buildCommentHtml(userName, beUserName, content, praiseNum);
            tvText.setText(html);
        }
    }

    class ViewHolderVoice extends CommentViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvVoice)
        TextView tvVoice;

        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;


        public ViewHolderVoice(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        public void setUserName(String userName, String beUserName) {
            Spanned html = buildComment(userName, beUserName);
            tvName.setText(html);
        }

        /**
         * Expects "address;seconds". For example, "a.mp3;12" shows a duration of 12 and stores
         * "a.mp3" as the view's tag. Any other number of parts leaves the view as it was. A
         * non-integer seconds part makes parseInt throw NumberFormatException.
         */
        public void setVoiceContent(String url$second) {
            String[] split = url$second.split(";");
            if (split.length == 2) {
                tvVoice.setText(getString(R.string.string_duration_second, new Object[]{Integer.parseInt(split[1])}));
                tvVoice.setTag(split[0]);
                tvVoice.setOnClickListener(v -> {
                    // The click passes the view's tag, the audio url, to playVoice.
                    Object tag = v.getTag();
                    playVoice((TextView) v, tag);
                });
            }
        }

        public void setLikeNum(int num) {
            // A like count of zero or less hides the view entirely instead of showing 0.
            if (num > 0) {
                tvLikeNum.setVisibility(View.VISIBLE);
                String html = wrapGrayFont(getString(R.string.string_like_num3, new Object[]{num}));
                tvLikeNum.setText(Html.fromHtml(html));

            } else {
                tvLikeNum.setVisibility(View.GONE);
            }
        }
    }

    class ViewHolderMore extends CommentViewHolder {
        @BindView(R.id.tvTotal)
        TextView tvTotal;

        public ViewHolderMore(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        public void setTotalCount(int count) {
            // Shows the full comment count of the news item, not the number of rows shown.
            tvTotal.setText(NewsCommentAdapter.this.getString(R.string.string_look_comment_total, count));
        }
    }
}
