/*
 * List adapter for the comments under a news item, with two row kinds chosen by each
 * NewsCommentBean's type: 0 for text and 1 for voice. createViewHolder builds the holder for the
 * type, and bindItem sends each bean to that holder's bind. bind fills the comment-total header,
 * the avatar, the user info line, the like box and the content. Toggling a like changes the bean
 * in place and reports to the listener set by setOnLikeChangeListener. The total from setTotal is
 * read by every holder at bind time, so set it before the list refreshes.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;

import java.util.List;

public class NewsInfoCommentAdapter extends BaseListAdapter {

    /**
     * Lets the owner send a like change elsewhere; the adapter has already updated the bean's
     * count by then.
     */
    public interface OnLikeChangeListener {

        /**
         * 点赞按钮被改变
         */
        void onLikeChanged(CompoundButton v, boolean isChecked, int id);
    }

    private OnLikeChangeListener likeListener;
    /**
     * Comment count shown in the header of the first row; it is read during bind, so a new value
     * shows only after the rows are bound again.
     */
    private int total;

    public NewsInfoCommentAdapter(Context context, List list) {
        super(context, list);
    }

    public void setOnLikeChangeListener(OnLikeChangeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The bean's type must be 0 or 1, because getViewTypeCount reports 2 and list views require
     * types in the range [0, count).
     */
    @Override
    public int getItemViewType(int position) {
        NewsCommentBean commentBean = (NewsCommentBean) getItem(position);
        return commentBean.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void bindItem(BaseItemHolder baseHolder, Object item, int position) {
        CommentViewHolder holder = (CommentViewHolder) baseHolder;
        NewsCommentBean newsCommentBean = (NewsCommentBean) item;
        bindHolder(holder, newsCommentBean, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return createHolderForType(viewType);
    }

    /**
     * Any type other than 0 or 1 yields null.
     */
    public CommentViewHolder createHolderForType(int type) {
        CommentViewHolder holder = null;
        switch (type) {
            case 0:
                holder = new ViewHolderText(context, R.layout.list_item_news_info_comment_text);
                break;
            case 1:
                holder = new ViewHolderVoice(context, R.layout.list_item_news_info_comment_voice);
                break;
        }

        return holder;
    }

    /**
     * 绑定数据
     */
    public void bindHolder(CommentViewHolder holder, NewsCommentBean bean, int position) {
        // Every holder that is not a text holder is cast to the voice holder, so only these two
        // kinds may reach here.
        if (holder instanceof ViewHolderText) {
            ((ViewHolderText) holder).bind(bean, position);
        } else {
            ((ViewHolderVoice) holder).bind(bean, position);
        }
    }

    /**
     * 语音消息
     */
    class ViewHolderVoice extends CommentViewHolder {

        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.ivFace)
        ImageView ivFace;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.cbLike)
        CheckBox cbLike;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvVoice)
        TextView tvVoice;

        /**
         * Kept so the click and like listeners read the bean bound most recently, not the one from
         * the row's first use.
         */
        private NewsCommentBean bean;

        public ViewHolderVoice(Context context, int LayoutID) {
            super(context, LayoutID);
        }

        @Override
        public void reset() {

        }

        /**
         * 绑定数据
         */
        public void bind(NewsCommentBean bean, int position) {
            this.bean = bean;
            // Only the first row shows the header, but the text is set on every row so a recycled
            // view is always current.
            tvTotal.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvTotal.setText(NewsInfoCommentAdapter.this.getString(R.string.string_comment_total, total));
            tvTotal.setOnClickListener(view -> {

            });

            loadFace(bean.getFace());
            setInfo(bean.getUserName(), bean.getFullName(), bean.getPosition());
            bindLike();
            setName(bean.getReUserName());
            setVoice(bean.getContent());

        }

        /**
         * 加载头像
         */
        public void loadFace(String face) {
            // A tap on the avatar opens the profile of the stored bean's user.
            ImageUtil.loadImage(context, face, ivFace);
            ivFace.setOnClickListener(view -> FriendInfoActivity.start(context, bean.getUserId(), bean.getUserRole()));
        }

        /**
         * 设置信息
         */
        public void setInfo(String userName, String fullName, String position) {
            // The info line joins the non-empty parts with " | ": userName "Li", position "PM" and
            // fullName "Acme" give "Li | PM | Acme". Missing parts are dropped, and a null
            // userName becomes empty.
            boolean noFullName = isEmpty(fullName);
            boolean noPosition = isEmpty(position);
            if (noFullName && noPosition) {
                tvInfo.setText(nullToEmpty(userName));
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                String infoText;
                if (noFullName || noPosition) {
                    infoText = noFullName ?
                            nullToEmpty(userName) + " | " + position
                            : nullToEmpty(userName) + " | " + fullName;
                } else {
                    infoText = nullToEmpty(userName) + " | " + position + " | " + fullName;
                }

                tvInfo.setText(infoText);
            }

            // fullName rides on the tag to the posted task below, which removes it if the line
            // wraps.
            tvInfo.setTag(fullName);
            // Runs after layout so getLineCount reflects the real wrapping. If the line needs two
            // or more lines, " | Acme" is removed, leaving "Li | PM".
            tvInfo.post(() -> {
                if (tvInfo.getTag() != null && tvInfo.getLineCount() > 1) {
                    String info = tvInfo.getTag().toString();
                    if (isNotEmpty(info)) {
                        String infoText = tvInfo.getText().toString();
                        tvInfo.setText(infoText.replace(" | " + info, ""));
                    }
                }

            });
        }

        /**
         * 设置被回复人
         */
        public void setName(String name) {
            // No author name and likeNum -1, so the line holds only the reply prefix, the target
            // and ": ", or nothing when name is empty.
            Spanned spanned = buildCommentWithLikes(null, name, -1);

            tvName.setText(spanned);
        }

        /**
         * 设置语音信息
         */
        public void setVoice(String voiceLength) {
            // Content is expected as "path;seconds": "a.amr;12" shows 12 in the duration string
            // and tags the view with "a.amr". Any other number of parts leaves tvVoice as it was,
            // and a non-numeric seconds part makes parseInt throw.
            String[] voices = voiceLength.split(";");

            if (voices.length == 2) {
                tvVoice.setText(getString(R.string.string_duration_second, Integer.parseInt(voices[1])));
                tvVoice.setTag(voices[0]);
                // playVoice reads the path back from the tag set just above.
                tvVoice.setOnClickListener(view -> playVoice((TextView) view, view.getTag()));
            }
        }

        /**
         * 绑定点赞状态
         */
        public void bindLike() {
            // The old listener is removed first so that setChecked on a recycled row does not fire
            // it and change the previous bean's count.
            cbLike.setOnCheckedChangeListener(null);
            cbLike.setChecked(bean.getIsPraise() == 1);
            cbLike.setText(bean.getPraiseNum() + "");
            cbLike.setOnCheckedChangeListener((v, isChecked) -> {
                // The count is kept locally: checking a box showing 5 makes it 6, and unchecking
                // takes it back to 5.
                bean.setIsPraise(isChecked ? 1 : 0);
                bean.setPraiseNum(isChecked ? bean.getPraiseNum() + 1 : bean.getPraiseNum() - 1);
                v.setText(bean.getPraiseNum() + "");
                if (likeListener != null) {
                    likeListener.onLikeChanged(v, isChecked, bean.getId());
                }
            });
        }
    }

    /**
     * 文字消息
     */
    class ViewHolderText extends CommentViewHolder {

        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.ivFace)
        ImageView ivFace;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.cbLike)
        CheckBox cbLike;
        @BindView(R.id.tvText)
        TextView tvText;

        private NewsCommentBean bean;

        public ViewHolderText(Context context, int LayoutID) {
            super(context, LayoutID);
        }

        @Override
        public void reset() {

        }

        /**
         * 绑定数据
         */
        public void bind(NewsCommentBean bean, int position) {
            this.bean = bean;
            tvTotal.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvTotal.setText(NewsInfoCommentAdapter.this.getString(R.string.string_comment_total, total));
            tvTotal.setOnClickListener(view -> {

            });

            loadFace(bean.getFace());
            setInfo(bean.getUserName(), bean.getFullName(), bean.getPosition());
            bindLike();
            setComment(bean.getReUserName(), bean.getContent());
        }

        /**
         * 设置评论
         */
        public void setComment(String name, String content) {
            // No author name is passed, so the text shows only the reply prefix and target when
            // reUserName is set, then the escaped content.
            Spanned spanned = buildCommentHtml(null, name, content, -1);
            tvText.setText(spanned);
        }

        /**
         * 加载头像
         */
        public void loadFace(String face) {
            // A tap on the avatar opens the profile of the bean bound most recently.
            ImageUtil.loadImage(context, face, ivFace);
            ivFace.setOnClickListener(view -> FriendInfoActivity.start(context, bean.getUserId(), bean.getUserRole()));
        }

        /**
         * 设置信息
         */
        public void setInfo(String userName, String fullName, String position) {
            // Same rules as the voice row, except that fullName comes before position when both
            // are present: "Li | Acme | PM".
            boolean noFullName = isEmpty(fullName);
            boolean noPosition = isEmpty(position);
            if (noFullName && noPosition) {
                tvInfo.setText(nullToEmpty(userName));
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                String infoText;
                if (noFullName || noPosition) {
                    infoText = noFullName ?
                            nullToEmpty(userName) + " | " + position
                            : nullToEmpty(userName) + " | " + fullName;
                } else {
                    infoText = nullToEmpty(userName) + " | " + fullName + " | " + position;
                }

                tvInfo.setText(infoText);
            }

            tvInfo.setTag(fullName);
            // After layout, a wrapped line loses " | fullName", so "Li | Acme | PM" becomes "Li |
            // PM".
            tvInfo.post(() -> {
                if (tvInfo.getTag() != null && tvInfo.getLineCount() > 1) {
                    String info = tvInfo.getTag().toString();
                    if (isNotEmpty(info)) {
                        String infoText = tvInfo.getText().toString();
                        tvInfo.setText(infoText.replace(" | " + info, ""));
                    }
                }

            });
        }

        /**
         * 绑定点赞状态
         */
        public void bindLike() {
            // Detaching the listener before setChecked keeps a recycled row from counting a like
            // on its previous bean.
            cbLike.setOnCheckedChangeListener(null);
            cbLike.setChecked(bean.getIsPraise() == 1);
            cbLike.setText(bean.getPraiseNum() + "");
            cbLike.setOnCheckedChangeListener((v, isChecked) -> {
                // The bean is changed before the listener is told, so the new state survives
                // scrolling the row away and back.
                bean.setIsPraise(isChecked ? 1 : 0);
                bean.setPraiseNum(isChecked ? bean.getPraiseNum() + 1 : bean.getPraiseNum() - 1);
                v.setText(bean.getPraiseNum() + "");
                if (likeListener != null) {
                    likeListener.onLikeChanged(v, isChecked, bean.getId());
                }
            });
        }
    }
}
