/*
 * List adapter for a feed of community news posts with one header row at position 0. The
 * constructor prepends a placeholder bean so that position 0 is the header and every higher
 * position is a post. createViewHolder picks a holder per view type and bindItem fills it.
 * NewsViewHolder binds a post's author, counters, text, images or voices, linked source and
 * comments, and turns taps into ACTION_* codes. Each code reaches the host through
 * OnNewsActionListener with a WaitUpdateUI that carries the tapped view, the row position and the
 * data, so the host can update the row afterwards.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.CheckOverLineTextView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.VoiceAdapter;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;
import com.norbero.wmq.bean.find.circle.ObjMapBean;
import com.norbero.wmq.bean.find.circle.RecommendBean;
import com.norbero.wmq.bean.find.circle.TrendListBean;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

public class NewsAdapter extends BaseListAdapter<NewsInfoBean, BaseItemHolder> {
    /**
     * Action codes handed to OnNewsActionListener.onAction. ACTION_LOOK_MORE is the only one sent
     * with a null WaitUpdateUI; all others come through dispatchAction.
     */
    public static final byte ACTION_SHARE = 1;//分享
    public static final byte ACTION_COMMENT = 2;//评论
    public static final byte ACTION_PULL_DOWN = 3;//下拉框
    public static final byte ACTION_COLLECT = 4;//收藏
    public static final byte ACTION_CANCEL_COLLECT = 5;//取消收藏
    public static final byte ACTION_LIKE = 6;//喜欢
    public static final byte ACTION_CANCEL_LIKE = 7;//取消喜欢
    public static final byte ACTION_REVOKE = 8;//撤回资讯
    public static final byte ACTION_REPORT = 9;//举报资讯
    public static final byte ACTION_LOOK_MORE = 10;//查看更多推荐资讯
    public static final byte ACTION_DELETE = 11;//删除
    public static final byte ACTION_COMMENT_ITEM = 12;//评论某一项
    public static final byte ACTION_DELETE_COMMENT = 13;//点击自己的某一项评论
    public static final byte ACTION_COLLAPSE_FULL_TEXT = 14;//收起全文

    //recommend
    private static final byte TYPE_RECOMMEND = 0;
    /**
     * Read once in the constructor and may be null; createViewHolder treats null the same as an
     * empty list, and the header binding passes this reference to RecommendAdapter.
     */
    private List<RecommendBean> recommendList;
    //news
    private static final byte TYPE_NEWS = 1;
    /**
     * Null until setActionListener is called; every send checks it, so with no listener a tap
     * changes only local views and no action is reported.
     */
    private OnNewsActionListener actionListener;

    /**
     * Inserts an empty NewsInfoBean at index 0 of listBean's list after handing that list to
     * super, which reserves row 0 for the header. For example, 3 posts become 4 rows, with posts
     * at positions 1 to 3.
     */
    public NewsAdapter(Context context, TrendListBean listBean) {
        super(context, listBean.getList());
        recommendList = listBean.getRecommendList();
        listBean.getList().add(0, new NewsInfoBean());
    }

    public void setActionListener(OnNewsActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Row 0 is always the header; every later position holds a news post.
     */
    private boolean isNewsPosition(int position) {
        return position > 0;
    }

    /**
     * Returns 0 or 1, which stays within 0 to getViewTypeCount()-1, the range ListView needs to
     * recycle rows by type.
     */
    @Override
    public int getItemViewType(int position) {
        byte itemType;
        if (isNewsPosition(position)) {
            itemType = TYPE_NEWS;
        } else {
            itemType = TYPE_RECOMMEND;
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 builds the header holder and type 1 a news holder; any other type returns null.
     */
    @Override
    public BaseItemHolder createViewHolder(int itemType) {
        BaseItemHolder viewHolder = null;
        switch (itemType) {
            case TYPE_RECOMMEND://推荐资讯
                // With no recommendations the header gets a news holder, which bindItem
                // hides, so row 0 shows no content.
                if (recommendList == null || recommendList.isEmpty()) {
                    viewHolder = new NewsViewHolder(context, R.layout.list_item_news_info);
                } else {
                    viewHolder = new RecommendViewHolder(context, R.layout.list_item_recommend);
                }
                break;
            case TYPE_NEWS://社区资讯
                viewHolder = new NewsViewHolder(context, R.layout.list_item_news_info);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Chooses the branch by position and then checks the holder's class, because row 0 may hold
     * either kind of holder depending on recommendList.
     */
    @Override
    public void bindItem(BaseItemHolder holder, NewsInfoBean newsInfoBean, int position) {
        if (isNewsPosition(position)) {
            if (holder instanceof NewsViewHolder) {
                NewsViewHolder viewHolder = (NewsViewHolder) holder;
                viewHolder.bind(newsInfoBean, position);
            }
        } else {
            if (holder instanceof RecommendViewHolder) {
                RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
                viewHolder.bindRecommend(recommendList);
            } else {
                NewsViewHolder viewHolder = (NewsViewHolder) holder;
                viewHolder.hideOperateArea();
            }
        }

    }

    /**
     * 推荐视图项
     */
    class RecommendViewHolder extends BaseItemHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.lvContent)
        ListView lvContent;
        @BindView(R.id.tvLookMore)
        TextView tvLookMore;

        public RecommendViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        /**
         * Runs on every bind of row 0, so a new RecommendAdapter and new listeners are created
         * each time.
         */
        public void bindRecommend(List<RecommendBean> recommendList) {
            showUserName();
            bindRecommendList(recommendList);
            bindLookMore();
        }

        private void showUserName() {
            // Requires a logged-in user in AppSession, since getUserInfo() is dereferenced without
            // a check.
            String truename = AppSession.getUserInfo().getTruename();
            tvName.setText(getString(R.string.stirng_information_recommended_for_you, truename));

        }

        private void bindRecommendList(List<RecommendBean> recommendList) {
            lvContent.setAdapter(new RecommendAdapter(context, recommendList));
            // The clicked item is read back from the list's adapter at click time rather than
            // captured during the bind.
            lvContent.setOnItemClickListener((parent, view, position, id) -> {
                RecommendBean recommendBean = (RecommendBean) parent.getAdapter().getItem(position);
                openRecommendItem(recommendBean.getType(), recommendBean.getId());
            });
        }

        /**
         * Recommendation type 0 opens ActivityArticleInfo, 1 opens ActivityCourseInfo and 2 opens
         * ActivityActionInfoPage; other values do nothing. These codes differ from the link codes
         * in onSourceClick, where articles are 1, courses 4 and ActivityActionInfoPage 5.
         */
        private void openRecommendItem(byte type, int id) {
            switch (type) {
                case 0:
                    ActivityArticleInfo.start(context, id);
                    break;
                case 1:
                    ActivityCourseInfo.startWithCourse(context, id);
                    break;
                case 2:
                    ActivityActionInfoPage.start(context, id);
                    break;
                default:
                    break;
            }
        }

        private void bindLookMore() {
            // Sends ACTION_LOOK_MORE with a null WaitUpdateUI, so a listener must not read
            // updateUI for this code.
            tvLookMore.setOnClickListener((view) -> {
                if (actionListener != null) {
                    actionListener.onAction(null, ACTION_LOOK_MORE);
                }


            });

        }
    }

    /**
     * News Item 视图项
     */
    class NewsViewHolder extends BaseItemHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * These fields are assigned directly by NewsAdapter$NewsViewHolder_ViewBinding, so they
         * must stay non-private and keep these names and types.
         */
        @BindView(R.id.ivFace)
        ImageView ivFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.ivPullDown)
        ImageView ivPullDown;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.cbLike)
        CheckBox cbLike;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.llText)
        View llText;
        @BindView(R.id.tvContent)
        CheckOverLineTextView tvContent;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.llSource)
        View llSource;
        @BindView(R.id.ivSrcImage)
        ImageView ivSrcImage;
        @BindView(R.id.tvSrcTitle)
        TextView tvSrcTitle;
        @BindView(R.id.lvComment)
        ListView lvComment;
        @BindView(R.id.cbCollect)
        CheckBox cbCollect;
        @BindView(R.id.rlParent)
        View rlParent;
        @BindView(R.id.llNewsOperateHint)
        View llNewsOperateHint;
        @BindView(R.id.tvHint)
        TextView tvHint;
        @BindView(R.id.tvShowFullText)
        TextView tvShowFullText;
        @BindView(R.id.gvImage)
        GridView gvImage;
        @BindView(R.id.lvVoice)
        ListView lvVoice;

        /**
         * Collapsed height of the post text, used when fullStatus is 0 or 1.
         */
        private final int collapsedLineCount = 5;//折叠后的行数
        private final String separator=":";

        //绑定数据
        private NewsInfoBean newsInfo;
        /**
         * Adapter position of the bound row, copied into every WaitUpdateUI this holder sends.
         */
        private int position;


        public NewsViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        /**
         * Holders are recycled across rows, so the text is cleared and the image, grid and voice
         * views are hidden first; later steps show only what this post needs. Only status 0 gets
         * full binding. Any other status sets just the hint text, and updateStatusView has already
         * hidden the post body.
         */
        public void bind(NewsInfoBean newsInfo, int position) {
            tvContent.setText("");
            ivImage.setVisibility(View.GONE);
            gvImage.setVisibility(View.GONE);
            lvVoice.setVisibility(View.GONE);
            this.newsInfo = newsInfo;
            this.position = position;
            int status = newsInfo.getStatus();
            updateStatusView(status);
            //资讯的状态 0:显示，1：隐藏，2：停用。
            if (status == 0) {
                bindCollect(newsInfo.getIsUser(), newsInfo.getIsCollect());
                bindUserInfo(newsInfo.getFace(), newsInfo.getName(), newsInfo.getFullName(), newsInfo.getPosition());
                bindCounters(newsInfo.getIsPraise(), newsInfo.getPraiseNum(), newsInfo.getShareNum(), newsInfo.getCommentNum());
                setAddress(newsInfo.getShowMap(), newsInfo.getMapAddress());
                setTime(newsInfo.getTimeStr());
                bindContent(newsInfo.getContent());
                bindComments(newsInfo.getCommentList());
                int objType = newsInfo.getObjType();
                bindObjects(objType, newsInfo.getObjMap());
                bindSource(objType, newsInfo.getLinkObjType(), newsInfo.getLinkObjPic(), newsInfo.getLinkObjTitle(), newsInfo.getLinkObjValue());
            } else {
                // Reached for every non-zero status; setHint uses the hidden message for 1 and the
                // stopped message for any other value.
                setHint(status, newsInfo.getName());
            }

        }

        public void hideOperateArea() {
            rlParent.setVisibility(View.GONE);
            llNewsOperateHint.setVisibility(View.GONE);
        }

        /**
         * Status 0 shows the post body and hides the status hint; every other status does the
         * reverse.
         */
        private void updateStatusView(int status) {
            if (status == 0) {
                rlParent.setVisibility(View.VISIBLE);
                llNewsOperateHint.setVisibility(View.GONE);
            } else {
                rlParent.setVisibility(View.GONE);
                llNewsOperateHint.setVisibility(View.VISIBLE);
            }
        }

        private void setTime(String timeStr) {
            tvTime.setText(nullToEmpty(timeStr));
        }

        private void setAddress(int showMap, String address) {
            if (showMap == 0) {
                // INVISIBLE rather than GONE keeps the address slot's space in the layout, so rows
                // with and without an address keep the same height there.
                tvAddress.setVisibility(View.INVISIBLE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(address);
            }
        }

        /**
         * The listener is removed while the checked state is set, so rebinding a recycled row does
         * not call onCheckedChanged and send ACTION_COLLECT or ACTION_CANCEL_COLLECT.
         */
        private void bindCollect(int isSelf, int isCollect) {
            cbCollect.setOnCheckedChangeListener(null);
            // On the user's own post (isSelf 1), collect and pull-down are hidden and delete is
            // shown; on any other post it is the reverse.
            cbCollect.setVisibility(isSelf(isSelf) ? View.GONE : View.VISIBLE);
            cbCollect.setChecked(isCollected(isCollect));
            cbCollect.setOnCheckedChangeListener(this);
            ivPullDown.setVisibility(isSelf(isSelf) ? View.GONE : View.VISIBLE);
            tvDel.setVisibility(isSelf(isSelf) ? View.VISIBLE : View.GONE);
        }

        private boolean isSelf(int isSelf) {
            return isSelf == 1;
        }

        private boolean isCollected(int isCollect) {
            return isCollect == 1;
        }

        private void bindUserInfo(String face, String name, String fullName, String position) {
            loadFace(face);

            setName(name);

            bindInfo(fullName, position);

        }

        private void bindCounters(int isPraise, int praiseNum, int shareNum, int commentNum) {
            bindLike(isPraise, praiseNum);
            bindShareAndComment(shareNum, commentNum);

        }

        private void bindContent(String content) {
            if (isEmpty(content)) {
                llText.setVisibility(View.GONE);
            } else {
                llText.setVisibility(View.VISIBLE);
                tvContent.setText(content);
                // fullStatus values: 0 not yet measured, 1 overflows and is collapsed, 2 expanded,
                // 3 fits. The value is stored in the bean, so a recycled row reuses the measured
                // result. For example, a new post starts at 0 and is shown with 5 lines; if the
                // view reports overflow, the status becomes 1 and the full-text button appears.
                switch (newsInfo.getFullStatus()) {
                    case 0:
                        tvContent.setMaxLines(collapsedLineCount);
                        tvShowFullText.setText(getString(R.string.string_full_text));
                        // Acts only while the status is still 0, so once it is measured or
                        // toggled, later overflow callbacks change nothing.
                        tvContent.setOnOverLineChangedListener(overline -> {
                            if (newsInfo.getFullStatus() == 0) {
                                if (overline) {
                                    tvShowFullText.setVisibility(View.VISIBLE);
                                    newsInfo.setFullStatus(1);
                                } else {
                                    tvShowFullText.setVisibility(View.GONE);
                                    newsInfo.setFullStatus(3);
                                }
                            }
                        });

                        break;
                    case 1:
                        tvContent.setMaxLines(collapsedLineCount);
                        tvShowFullText.setText(getString(R.string.string_full_text));
                        tvShowFullText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvShowFullText.setText(R.string.string_hide);
                        tvShowFullText.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvShowFullText.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            }
        }

        /**
         * objType 0 means images and 1 means voices. With a non-empty list and any other objType
         * nothing is changed here, so the media views stay hidden from the reset in bind.
         */
        private void bindObjects(int objType, List<ObjMapBean> objList) {
            if (objList != null && !objList.isEmpty()) {
                switch (objType) {
                    case 0:
                        bindImages(objList);
                        lvVoice.setVisibility(View.GONE);
                        break;
                    case 1:
                        bindVoices(objList);
                        // An exception while recycling ivImage's image is printed and ignored, so
                        // voice binding still completes.
                        try {
                            ImageUtil.recycleImage(ivImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ivImage.setVisibility(View.GONE);
                        gvImage.setVisibility(View.GONE);
                        break;
                    default:
                        break;

                }
            } else {
                gvImage.setVisibility(View.GONE);
                lvVoice.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
            }
        }

        /**
         * 显示音频
         */
        private void bindVoices(List<ObjMapBean> objList) {
            lvVoice.setVisibility(View.VISIBLE);
            List<VoiceAdapter.Voice> voiceList = new ArrayList<>();

            for (ObjMapBean objMapBean : objList) {
                if (isNotEmpty(objMapBean) && isNotEmpty(objMapBean.getUrl())) {
                    String[] split = objMapBean.getUrl().split(";");
                    if (split.length == 2 && StringUtil.isNumeric(split[1])) {
                        int seconds = Integer.parseInt(split[1]);
                        voiceList.add(new VoiceAdapter.Voice(split[0], seconds));
                    } else {
                        voiceList.add(new VoiceAdapter.Voice(split[0], 0));
                    }
                }
            }
            VoiceAdapter voiceAdapter = new VoiceAdapter(context, voiceList);
            voiceAdapter.setListener(new VoiceAdapter.OnVoiceActionListener() {
                @Override
                public void onVoiceClick(TextView view, String url) {
                    // Assumes the voice row's left compound drawable is an AnimationDrawable; it
                    // is handed to AudioPlayer together with the url.
                    AnimationDrawable animationDrawable = (AnimationDrawable) view.getCompoundDrawables()[0];
                    AudioPlayer.getInstance().play(url, animationDrawable);
                }

                @Override
                public void onDeleteClick(View view, int position) {

                }
            });
            lvVoice.setAdapter(voiceAdapter);

        }

        /**
         * 显示图片
         */
        private void bindImages(List<ObjMapBean> objList) {
            // Assumes a non-empty list, which bindObjects checks. More than one image goes to the
            // grid with at most 3 columns (2 images give 2 columns, 5 give 3); exactly one goes to
            // ivImage.
            if (objList.size() > 1) {
                ivImage.setVisibility(View.GONE);
                gvImage.setVisibility(View.VISIBLE);
                ArrayList<String> images = new ArrayList<>(objList.size());
                for (ObjMapBean objMapBean : objList) {
                    images.add(objMapBean.getUrl());
                }
                int numColumns = images.size() > 3 ? 3 : images.size();
                gvImage.setNumColumns(numColumns);
                ImageGridAdapter adapter = new ImageGridAdapter(images);
                gvImage.setAdapter(adapter);

                // The tapped cell's position is passed as the starting index, together with the
                // full url list stored in this grid's adapter.
                gvImage.setOnItemClickListener((parent, view, position, id) -> {
                    ArrayList<String> images1 = ((ImageGridAdapter) parent.getAdapter()).getImages();
                    ActivityLauncher.getInstance().showImages(parent.getContext(), position, images1);
                });
            } else {
                ivImage.setVisibility(View.VISIBLE);
                gvImage.setVisibility(View.GONE);
                // Taps on the single image go to onClick, which opens the post's first url itself
                // rather than the quality-adjusted url loaded here.
                ivImage.setOnClickListener(this);

                String url = objList.get(0).getUrl();
                String absMin = OssUploader.appendDefaultQuality(url);
                ImageUtil.loadImage(context, absMin, ivImage);
            }


        }

        /**
         * The link strip is shown only for image posts (objType 0) whose link type is non-zero.
         * The tag stores "type:value" for onSourceClick; for example, type 3 with value "42"
         * becomes "3:42".
         */
        private void bindSource(int objType, int type, String linkPic, String linkName, String value) {
            if (objType != 0) {
                llSource.setVisibility(View.GONE);
            } else {
                if (type == 0) {
                    llSource.setVisibility(View.GONE);
                } else {
                    llSource.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(context, linkPic, ivSrcImage);
                    tvSrcTitle.setText(nullToEmpty(linkName));
                    String tag = type + separator + value;
                    llSource.setTag(tag);
                }

            }
        }

        /**
         * A tap on a comment written by the current user (same id and same role) sends
         * ACTION_DELETE_COMMENT with the comment adapter and the NewsCommentBean. Any other tap
         * sends ACTION_COMMENT_ITEM with the post.
         */
        private void bindComments(List<NewsCommentBean> commentList) {
            if (isEmpty(commentList)) {
                lvComment.setVisibility(View.GONE);
            } else {
                lvComment.setVisibility(View.VISIBLE);
                lvComment.setAdapter(new NewsCommentAdapter(context, commentList, newsInfo));
                lvComment.setOnItemClickListener((parent, view, position, id) -> {
                    NewsCommentAdapter adapter = (NewsCommentAdapter) parent.getAdapter();
                    NewsCommentBean commentBean = (NewsCommentBean) adapter.getData().get(position);
                    CommonUserInfoResult userInfo = AppSession.getUserInfo();
                    if (isNotEmpty(userInfo) && isNotEmpty(commentBean) && commentBean.getUserId() == userInfo.getId()
                            && commentBean.getUserRole() == userInfo.getRole()) {
                        dispatchAction(view, adapter, commentBean, ACTION_DELETE_COMMENT);
                    } else {
                        notifyAction(view, ACTION_COMMENT_ITEM);
                    }
                });
            }
        }

        //加载头像
        private void loadFace(String face) {
            if (isNotEmpty(face)) {
                ImageUtil.loadImage(context, face, ivFace);
            }
        }

        //设置昵称
        private void setName(String userName) {
            tvName.setText(nullToEmpty(userName));
        }

        //设置信息
        private void bindInfo(String fullName, String position) {
            boolean noFullName = isEmpty(fullName);
            boolean noPosition = isEmpty(position);
            if (noFullName && noPosition) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(getString(R.string.string_two_text, nullToEmpty(fullName), nullToEmpty(position)));
                if (noFullName || noPosition) {
                    String text = tvInfo.getText().toString().replace(" | ", "").trim();
                    setViewText(tvInfo, text);
                }
            }
        }

        //绑定喜欢的数量
        private void bindLike(int isPraise, int praiseNum) {
            // The listener is removed around setChecked for the same reason as in bindCollect. The
            // count is kept as the checkbox text, which onCheckedChanged parses back.
            cbLike.setOnCheckedChangeListener(null);
            cbLike.setChecked(isPraise == 1);
            cbLike.setText(String.valueOf(praiseNum));
            cbLike.setOnCheckedChangeListener(this);

        }

        //设置分享和评论的数量
        private void bindShareAndComment(int share, int comment) {
            tvShare.setText(String.valueOf(share));
            tvComment.setText(String.valueOf(comment));
        }

        //显示提示语
        private void setHint(int status, String user) {
            //资讯的状态 1：隐藏，2：停用。
            if (status == 1) {
                tvHint.setText(getString(R.string.string_news_hide, user));
            } else {
                tvHint.setText(getString(R.string.string_news_stop, user));
            }

        }

        /**
         * These ids match the listeners attached by the binding class. Taps on the avatar, name or
         * info line open the author's profile using the post's user id and role.
         */
        @OnClick({R.id.ivFace, R.id.tvName, R.id.tvInfo,
                R.id.ivPullDown, R.id.tvShare, R.id.tvComment, R.id.tvDel, R.id.llSource,
                R.id.tvNewsReport, R.id.btnRevocation, R.id.ivImage, R.id.tvShowFullText})
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivFace:
                case R.id.tvName:
                case R.id.tvInfo:
                    FriendInfoActivity.start(view.getContext(), newsInfo.getUserId(), newsInfo.getUserRole());
                    break;
                case R.id.ivPullDown:
                    notifyAction(view, ACTION_PULL_DOWN);
                    break;
                case R.id.tvShare:
                    notifyAction(view, ACTION_SHARE);
                    break;
                case R.id.tvComment:
                    notifyAction(view, ACTION_COMMENT);
                    break;
                case R.id.tvDel:
                    notifyAction(view, ACTION_DELETE);
                    break;
                case R.id.ivImage:
                    List<ObjMapBean> objMap = newsInfo.getObjMap();
                    // Only reachable when ivImage is visible, which bindImages allows for
                    // single-image posts, so element 0 exists there.
                    String url = objMap.get(0).getUrl();
                    ActivityLauncher.getInstance().showImage(view.getContext(), url);
                    break;
                case R.id.llSource:
                    onSourceClick(view.getTag());
                    break;
                case R.id.tvNewsReport:
                    notifyAction(view, ACTION_REPORT);
                    break;
                case R.id.btnRevocation:
                    notifyAction(view, ACTION_REVOKE);
                    break;
                case R.id.tvShowFullText://切换显示全文或折叠
                    toggleFullText((TextView) view);
                    break;
                default:
                    break;
            }
        }

        /**
         * Decodes the "type:value" tag written by bindSource. Type 1 is an article id, 4 a course
         * id and 5 an ActivityActionInfoPage id. Type 2 takes the number after '_', so "2:7_15"
         * opens resume 15. Type 3 is a post id. Types 2 and 3 first check the user's role.
         */
        private void onSourceClick(Object tag) {
            if (!isEmpty(tag) && tag instanceof String) {
                String source= (String) tag;
                String[] split = source.split(separator);
                String value = null;
                // A value that itself contains ':' splits into more than two parts and is ignored.
                if (split.length == 2) {
                    value =split[ 1];
                }
                if (!isEmpty(value)) {
                    int type = Integer.parseInt(split[0]);
                    switch (type) {
                        case 1:
                            int articleId = Integer.parseInt(value);
                            ActivityArticleInfo.start(context, articleId);
                            break;
                        case 2:
                            // Users with role 0 get a toast and no resume is opened; for type 3
                            // below, role 1 is refused in the same way.
                            if (AppSession.getUserInfo().getRole() == 0) {
                                ToastUtil.show(context, "您没有查看权限");
                                break;
                            }
                            if (value.contains("_")) {
                                String[] split1 = value.split("_");
                                if (split1.length == 2) {
                                    int resumeId = Integer.parseInt(split1[1]);
                                    JianLiInfoActivity.launch(context, resumeId);
                                }
                            }
                            break;
                        case 3:
                            if (AppSession.getUserInfo().getRole() == 1) {
                                ToastUtil.show(context, "您没有查看权限");
                                break;
                            }
                            int postId = Integer.parseInt(value);
                            ZhiWeiInfoActivity.start(context, postId);
                            break;
                        case 4:
                            int courseId = Integer.parseInt(value);
                            ActivityCourseInfo.startWithCourse(context, courseId);
                            break;
                        case 5:
                            int actionId = Integer.parseInt(value);
                            ActivityActionInfoPage.start(context, actionId);
                            break;
                        default:
                            break;
                    }
                }

            }
        }

        /**
         * 切换全文与折叠展示
         */
        private void toggleFullText(TextView view) {
            if (newsInfo.getFullStatus() == 2) {
                newsInfo.setFullStatus(1);
                view.setText(getString(R.string.string_full_text));
                tvContent.setMaxLines(collapsedLineCount);
                notifyAction(view, ACTION_COLLAPSE_FULL_TEXT);
            } else {
                newsInfo.setFullStatus(2);
                view.setText(R.string.string_hide);
                tvContent.setMaxLines(Integer.MAX_VALUE);
            }
        }

        /**
         * Because bind removes the listener while setting states, this runs only for changes made
         * after binding, such as user taps.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cbCollect:
                    if (isChecked) {
                        notifyAction(buttonView, ACTION_COLLECT);
                    } else {
                        notifyAction(buttonView, ACTION_CANCEL_COLLECT);
                    }
                    break;
                case R.id.cbLike:
                    // Starts from the bean's count but prefers the number currently shown, which
                    // already includes earlier local taps; the bean's praiseNum is not updated
                    // here. For example, shown "7" and checked gives "8" and ACTION_LIKE.
                    int praiseNum = this.newsInfo.getPraiseNum();
                    try {
                        String text = buttonView.getText().toString();
                        praiseNum = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (isChecked) {
                        ++praiseNum;
                        buttonView.setText(praiseNum + "");
                        notifyAction(buttonView, ACTION_LIKE);
                    } else {
                        --praiseNum;
                        buttonView.setText(praiseNum + "");
                        notifyAction(buttonView, ACTION_CANCEL_LIKE);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends the bound post as the payload with no adapter.
         */
        private void notifyAction(View view, byte actionType) {
            dispatchAction(view, null, newsInfo, actionType);
        }

        /**
         * Builds a new WaitUpdateUI for each action that reaches a listener; with no listener set,
         * nothing is built or sent.
         */
        private void dispatchAction(View view, BaseAdapter adapter, Object object, byte actionType) {
            if (actionListener != null) {
                WaitUpdateUI updateUI = new WaitUpdateUI(view, adapter, position, object);
                actionListener.onAction(updateUI, actionType);
            }
        }

    }

    /**
     * Receives one ACTION_* code per tap; updateUI is null only for ACTION_LOOK_MORE.
     */
    public interface OnNewsActionListener {
        /**
         * 资讯操作
         */
        void onAction(WaitUpdateUI updateUI, byte action);
    }

    /**
     * Lombok generates accessors for the four fields and a constructor taking them in declaration
     * order: view, adapter, position, object. As an inner class, each instance also holds a
     * reference to its NewsAdapter.
     */
    @Data
    @AllArgsConstructor
    public class WaitUpdateUI {
        private View view;
        private BaseAdapter adapter;
        private int position;
        private Object object;

        /**
         * Casts without checking: for ACTION_DELETE_COMMENT the object is a NewsCommentBean, so
         * callers must use getObject there.
         */
        public NewsInfoBean getNewsInfo() {
            return (NewsInfoBean) object;
        }

        /**
         * Returns 0 when object is null; otherwise it casts just like getNewsInfo.
         */
        public int getNewsId() {
            return object != null ? ((NewsInfoBean) object).getId() : 0;
        }
    }

}
