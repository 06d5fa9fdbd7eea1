/*
 * Shows one circle post in full, lets the user like, collect, share, report or delete it, and lets
 * them post text or voice comments, optionally as replies to a listed comment. initData reads the
 * intent and the session user, then asks the presenter for the post. The presenter answers through
 * the View2 callbacks: showNewsDetail binds the header and starts the first comment page, and
 * showComments fills or extends the list. A comment is validated and kept in commentText before
 * the presenter is asked for user info, and it is sent from onUserInfoFailed or after a
 * REQUEST_CODE_SEND result. Each change to the post is written back with returnResult so the
 * caller can update its own row.
 */
package com.norbero.wmq.activity.find.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.util.PopupUtils;
import com.tool.util.SensitiveWordFilter;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.share.ShareHelper;
import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.find.circle.NewsDetailContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.activity.workplace.PerfectInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.VoiceAdapter;
import com.norbero.wmq.adapter.find.circle.ImageGridAdapter;
import com.norbero.wmq.adapter.find.circle.NewsInfoCommentAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.NewsBean;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;
import com.norbero.wmq.bean.find.circle.ObjMapBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.trend.presenter.TrendDetailPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 动态详情
 *
 */

public class NewsInfoActivity extends MvpActivity implements View.OnClickListener, NewsDetailContract.View2
{
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.cbLike)
    CheckBox cbLike;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.tvSend)
    View tvSend;
    @BindView(R.id.flVoice)
    ViewGroup flVoice;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    /**
     * Intent keys shared by the start helpers and readIntentExtras; the "position" key is written
     * as a literal in both places and must stay the same.
     */
    private static final String EXTRA_TREND_ID = "trendId";
    private static final String EXTRA_TO_COMMENT = "toComment";
    /**
     * onActivityResult posts the pending comment when this request code returns RESULT_OK.
     */
    private static final int REQUEST_CODE_SEND = 1;
    /**
     * Upper bound for a text comment, as measured by StringUtil.getLength in submitComment.
     */
    private final int maxCommentLength = 140;
    /**
     * Line limit that toggleFullText restores when the full text is collapsed.
     */
    private final int maxFullTextLines = 5;
    /**
     * Separates the link type from its value in the source layout tag, e.g. type 3 and value "42"
     * give "3:42"; onSourceClick splits on the same character.
     */
    private final String tagSeparator = ":";

    /**
     * Stays -1 when the launching intent carries no trend id; it is passed to every presenter call
     * about the post.
     */
    private int trendId = -1;
    /**
     * List position in the caller, echoed back unchanged in returnResult so the caller knows which
     * row to update.
     */
    private int position = -1;

    /**
     * 0 for a text comment, 1 for a voice comment; set just before submitComment and sent again
     * from onActivityResult or onUserInfoFailed.
     */
    private byte commentType;
    private NewsBean news;
    /**
     * Both stay 0 when the session has no user; userId and userRole together decide whether a
     * tapped comment is the user's own.
     */
    private int userRole, userId;
    private List<NewsCommentBean> comments;
    private NewsInfoCommentAdapter commentAdapter;
    private RecordView voiceRecorder;
    /**
     * page is 1-based and page 1 makes showComments replace the list. replyIndex is -1 when no
     * reply target is chosen, otherwise an index into comments; replyId is 0 for a top-level
     * comment, otherwise the target comment's id.
     */
    private int page = 1, replyId, replyIndex = -1;
    /**
     * When set, showComments focuses the input and opens the keyboard once, then clears it.
     */
    private boolean toComment = false;

    /**
     * Comment body waiting for the user-info round trip; it holds either trimmed text or a
     * "url;seconds" voice string.
     */
    private String commentText;

    /**
     * Opens the post without a result; position stays -1.
     */
    public static void start(Context context, int trendId) {
        context.startActivity(new Intent(context, NewsInfoActivity.class).putExtra(EXTRA_TREND_ID, trendId));
    }

    public static void startForResult(Activity activity, int trendId, int position, int reqCode) {
        activity.startActivityForResult(new Intent(activity, NewsInfoActivity.class)
                .putExtra(EXTRA_TREND_ID, trendId)
                .putExtra("position", position), reqCode);
    }

    /**
     * Same as startForResult, and also asks the screen to open the keyboard after the first
     * comment page arrives.
     */
    public static void startForResultWithComment(Activity activity, int trendId, int position,boolean toComment, int reqCode) {
        activity.startActivityForResult(new Intent(activity, NewsInfoActivity.class)
                .putExtra(EXTRA_TREND_ID, trendId)
                .putExtra("position", position)
                .putExtra(EXTRA_TO_COMMENT, toComment), reqCode);
    }

    /**
     * Every presenter call in this class casts to NewsDetailContract.Presenter, so the presenter
     * returned here must implement it.
     */
    public NewsDetailContract.Presenter newPresenter(Context context) {
        return new TrendDetailPresenter(context, this);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    /*==== 头部控件 ====*/
    private ImageView faceImage, singleImage, sourceImage;
    private TextView nameText, infoText, addressText;
    private TextView shareText, likeText, timeText, deleteText;
    private View textLayout, fullTextButton;
    private TextView contentText;
    private GridView imageGrid;
    private ListView voiceListView;
    private View sourceLayout;
    private TextView sourceTitle;

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_news_info);

        right.setVisibility(View.VISIBLE);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setImageResource(R.mipmap.icon_news_more);

        // The header is list row 0, so comment index i is list position i + 1; the item click
        // handler and onCommentSuccess rely on this offset.
        View header = createHeaderView();
        listview.addHeaderView(header);
        comments = new ArrayList();
        commentAdapter = new NewsInfoCommentAdapter(context, comments);
        commentAdapter.setOnLikeChangeListener((likeButton, isChecked, position) ->
                ((NewsDetailContract.Presenter) presenter).praiseComment(userRole, position));
        listview.setAdapter(commentAdapter);
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(false);
            }

            @Override
            public void onLoadMore() {
                ((NewsDetailContract.Presenter) presenter).loadComments(userRole, trendId, ++page);
            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the header and positions past the list are the footer; neither maps to
            // a comment.
            if (position <= 0 ||
                    position > comments.size()) return;
            // Shifts past the header, e.g. with three comments a tap at position 2 picks
            // comments.get(1).
            NewsCommentBean bean = comments.get(position - 1);
            // Tapping one's own comment clears the input and drops any reply target instead of
            // replying to oneself.
            if (userId == bean.getUserId() &&
                    userRole == bean.getUserRole()) {
                etComment.setText("");
                replyIndex = -1;
            } else {
                // Prefills "@name " so submitComment can strip the same prefix before sending.
                etComment.setText("@" + bean.getUserName() + " ");
                replyIndex = position - 1;
            }
            etComment.requestFocus();
            // Puts the cursor after the prefilled mention so typing continues from there.
            etComment.setSelection(etComment.getText().toString().length());
            inputMethodManager.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
            // Keyboard and voice panel are not shown together.
            if (voiceRecorder.isShowing()) {
                voiceRecorder.hide();
            }
        });

        voiceRecorder = new RecordView(context, flVoice) {
            @Override
            public void onRecordFinish(@NonNull File audioFile, String remotePath, int audioLength) {
                List<String> list = new ArrayList(1);
                list.add(remotePath);
                if (replyIndex == -1) {
                    replyId = 0;
                    uploadVoice(list, audioLength, null);
                } else {
                    NewsCommentBean comment = comments.get(replyIndex);
                    replyId = comment.getId();
                    uploadVoice(list, audioLength, comment.getUserName());
                    replyIndex = -1;
                }
                voiceRecorder.hide();
            }
        };
        voiceRecorder.bindTriggerViews(etComment, listview);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input also drops the reply target, so an "@name" that is deleted by
                // hand no longer makes the comment a reply.
                boolean empty = s.toString().isEmpty();
                if (empty) {
                    replyIndex = -1;
                }
                tvSend.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
    }

    private View createHeaderView() {
        View header = View.inflate(context, R.layout.include_header_news_info, null);

        faceImage = (ImageView) header.findViewById(R.id.ivFace);
        nameText = (TextView) header.findViewById(R.id.tvName);
        infoText = (TextView) header.findViewById(R.id.tvInfo);
        addressText = (TextView) header.findViewById(R.id.tvAddress);

        shareText = (TextView) header.findViewById(R.id.tvShare);
        likeText = (TextView) header.findViewById(R.id.tvLike);
        timeText = (TextView) header.findViewById(R.id.tvTime);
        deleteText = (TextView) header.findViewById(R.id.tvDel);

        textLayout = header.findViewById(R.id.llText);
        contentText = (TextView) header.findViewById(R.id.tvContent);
        fullTextButton = header.findViewById(R.id.tvShowFullText);

        singleImage = (ImageView) header.findViewById(R.id.ivImage);
        imageGrid = (GridView) header.findViewById(R.id.gvImage);

        voiceListView = (ListView) header.findViewById(R.id.lvVoice);

        sourceLayout = header.findViewById(R.id.llSource);
        sourceImage = (ImageView) header.findViewById(R.id.ivSrcImage);
        sourceTitle = (TextView) header.findViewById(R.id.tvSrcTitle);

        // The shared header layout has collect and expand controls that this screen does not use.
        header.findViewById(R.id.cbCollect).setVisibility(View.GONE);// 不显示收藏按钮
        header.findViewById(R.id.ivPullDown).setVisibility(View.GONE);// 不显示 下拉/收起 按钮

        /*设置点击事件*/
        faceImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        infoText.setOnClickListener(this);

        deleteText.setOnClickListener(this);
        fullTextButton.setOnClickListener(this);
        singleImage.setOnClickListener(this);
        sourceLayout.setOnClickListener(this);

        return header;
    }

    @Override
    public void initData() {
        // Must run before the load so trendId is set when loadTrendInfo is called.
        readIntentExtras();
        CommonUserInfoResult user = AppSession.getUserInfo();
        if (isNotEmpty(user)) {
            userRole = user.getRole();
            userId = user.getId();
        }
        ((NewsDetailContract.Presenter) presenter).loadTrendInfo(trendId, userRole);
    }

    private void readIntentExtras() {
        trendId = getIntent().getIntExtra(EXTRA_TREND_ID, -1);
        position = getIntent().getIntExtra("position", -1);
        toComment = getIntent().getBooleanExtra(EXTRA_TO_COMMENT, false);
    }

    /**
     * 加载/刷新 评论
     *
     * @param showLoading true-显示刷新状态，false-不显示
     */
    private void loadComments(boolean showLoading) {
        // Only the pull-to-refresh indicator is affected; page reset makes the next showComments
        // replace the list.
        srl.setRefreshing(showLoading);
        // Resets paging so showComments replaces the list rather than appending.
        page = 1;
        ((NewsDetailContract.Presenter) presenter).loadComments(userRole, trendId, page);
    }

    /**
     * 绑定数据
     */
    private void bindNews() {
        // Fills the header from news; only showNewsDetail calls it, after news has been assigned.
        String avatar = news.getFace();
        if (isNotEmpty(avatar)) {
            ImageUtil.loadImage(context, avatar, faceImage);
        }
        nameText.setText(nullToEmpty(news.getName()));
        timeText.setText(nullToEmpty(news.getTimeStr()));

        // Only the post's owner (getIsUser() == 1) sees the delete action.
        deleteText.setVisibility(news.getIsUser() == 1 ? View.VISIBLE : View.GONE);

        // Counts of zero hide the label rather than showing "0".
        if (news.getPraiseNum() > 0) {
            likeText.setVisibility(View.VISIBLE);
            likeText.setText(getString(R.string.string_like_num2, news.getPraiseNum()));
        } else {
            likeText.setVisibility(View.GONE);
        }

        if (news.getShareNum() > 0) {
            shareText.setVisibility(View.VISIBLE);
            shareText.setText(getString(R.string.string_share_num, news.getShareNum()));
        } else {
            shareText.setVisibility(View.GONE);
        }

        setInfoText(news.getFullName(), news.getPosition());
        // 地址
        setAddress(news.getShowMap(), news.getMapAddress());
        // 文字内容
        setContent(news.getContent());
        // 附件内容
        int objType = news.getObjType();
        setMediaList(objType, news.getObjMap());
        // 底部链接
        setSourceLink(objType, news.getLinkObjType(), news.getLinkObjPic(), news.getLinkObjTitle(), news.getLinkObjValue());

        // 点赞
        cbLike.setChecked(news.getIsPraise() == 1 ? true : false);
        cbLike.setOnCheckedChangeListener((cb, isChecked) -> {
            // Shows the bare count optimistically before the request. onPraiseSuccess later sets
            // the formatted text and the stored count.
            if (isChecked) {
                // E.g. with 4 likes, checking shows "5" and unchecking shows "3" until
                // onPraiseSuccess replaces it with the formatted string.
                String like = news.getPraiseNum() + 1 + "";
                likeText.setText(like);
            } else {
                String like = news.getPraiseNum() - 1 + "";
                likeText.setText(like);
            }

            ((NewsDetailContract.Presenter) presenter).praise(userRole, trendId);
        });
        likeText.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    /**
     * Shows "company | title" when both exist, only the one present when one is missing, and hides
     * the line when both are empty.
     */
    private void setInfoText(String companyName, String jobTitle) {
        boolean hasCompanyName = !isEmpty(companyName);
        boolean hasJobTitle = !isEmpty(jobTitle);
        if (hasCompanyName || hasJobTitle) {
            infoText.setVisibility(View.VISIBLE);

            String info;
            if (!hasCompanyName ||
                    !hasJobTitle) {
                info = hasCompanyName ? companyName : jobTitle;
            } else {
                info = (companyName + " | " + jobTitle);
            }
            infoText.setText(info);
        } else {
            infoText.setVisibility(View.GONE);
        }
    }

    /**
     * showMap of 0 hides the address; any other value shows the given text.
     */
    private void setAddress(int showMap, String addressText) {
        if (showMap == 0) {
            this.addressText.setVisibility(View.GONE);
        } else {
            this.addressText.setVisibility(View.VISIBLE);
            this.addressText.setText(addressText);
        }
    }

    /**
     * The full-text button is always hidden here; the text area is hidden for empty content.
     */
    private void setContent(String content) {
        fullTextButton.setVisibility(View.GONE);
        if (isEmpty(content)) {
            textLayout.setVisibility(View.GONE);
        } else {
            textLayout.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
    }

    /**
     * An empty or null list hides the single image, grid and voice list; objType 0 means images
     * and 1 means voices.
     */
    private void setMediaList(int objType, List<ObjMapBean> list) {
        if (list == null || list.isEmpty()) {
            singleImage.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
            voiceListView.setVisibility(View.GONE);
            return;
        }
        switch (objType) {
            case 0:
                setImages(list);
                break;
            case 1:
                setVoices(list);
                break;
        }
    }

    private void setImages(List<ObjMapBean> list) {
        // Two or more images use the grid with at most three columns, e.g. 2 images give 2 columns
        // and 5 give 3; one image uses singleImage, which onClick opens from getObjMap().get(0).
        if (list.size() > 1) {
            ArrayList<String> images = new ArrayList(list.size());
            for (ObjMapBean objMap : list) {
                images.add(objMap.getUrl());
            }
            int numColumns;
            if (images.size() > 3) {
                numColumns = 3;
            } else {
                numColumns = images.size();
            }
            imageGrid.setNumColumns(numColumns);
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setAdapter(new ImageGridAdapter(images));
            imageGrid.setOnItemClickListener((parent, view, position, id) -> {
                // Reads the URLs back from the adapter so the viewer opens at the tapped index
                // within the same list.
                ArrayList<String> imgList = ((ImageGridAdapter) parent.getAdapter()).getImages();
                ActivityLauncher.getInstance().showImages(parent.getContext(), position, imgList);
            });
        } else {
            singleImage.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(context, list.get(0).getUrl(), singleImage);
        }
    }

    /**
     * Each entry is parsed as "url;seconds", the same form uploadVoice builds. "a.amr;12" gives a
     * 12-second voice; a string without a numeric second part keeps the part before the first ";"
     * and 0 seconds. Null entries or entries with empty URLs are skipped.
     */
    private void setVoices(List<ObjMapBean> list) {
        voiceListView.setVisibility(View.VISIBLE);

        List<VoiceAdapter.Voice> voiceList = new ArrayList();
        for (ObjMapBean obj : list) {
            if (isNotEmpty(obj) && isNotEmpty(obj.getUrl())) {
                String objValue = obj.getUrl();
                String[] arr = objValue.split(";");
                if (arr.length == 2 && StringUtil.isNumeric(arr[1])) {
                    int seconds = Integer.parseInt(arr[1]);
                    voiceList.add(new VoiceAdapter.Voice(arr[0], seconds));
                } else {// 兼容无秒数
                    voiceList.add(new VoiceAdapter.Voice(arr[0], 0));
                }
            }
        }

        VoiceAdapter adapter = new VoiceAdapter(context, voiceList);
        adapter.setListener(new VoiceAdapter.OnVoiceActionListener() {
            @Override
            public void onVoiceClick(TextView tvSeconds, String voicePath) {
                // The play animation comes from the left compound drawable of the seconds label;
                // the player drives it while audio plays.
                AnimationDrawable animDrawable = (AnimationDrawable) tvSeconds.getCompoundDrawables()[0];
                AudioPlayer.getInstance().play(voicePath, animDrawable);
            }

            @Override
            public void onDeleteClick(View view, int position) {

            }
        });
        voiceListView.setAdapter(adapter);
    }

    /**
     * 设置来源
     *
     * @param newsType 动态类型，仅为 0 时显示来源
     * @param type     链接类型 {0-无，1-文章，2-简历，3-职位，4-课程，5-活动}
     * @param image    链接图片
     * @param title    链接标题内容
     * @param value    链接对象的值
     */
    private void setSourceLink(int newsType, int type, String image, String title, String value) {
        // Hidden unless the post type is 0 and a link type is set; the tag built here is what
        // onSourceClick reads when the layout is tapped.
        if (newsType != 0 || type == 0) {
            sourceLayout.setVisibility(View.GONE);
            return;
        }

        sourceLayout.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(context, image, sourceImage);
        sourceTitle.setText(nullToEmpty(title));
        sourceLayout.setTag(type + tagSeparator + value);
    }

    /**
     * Parses "type:value" and opens the matching detail screen. A tag that does not split into
     * exactly two parts is ignored. Role 0 may not open resumes and role 1 may not open positions,
     * which shows a toast instead. Resume values are read as "x_y" and the part after "_" is the
     * resume id.
     */
    private void onSourceClick(Object tag) {
        if (isEmpty(tag) || !(tag instanceof String)) return;
        String[] tagArray = ((String) tag).split(":");
        String tagValue = (tagArray.length != 2) ? null : tagArray[1];
        if (isEmpty(tagValue)) return;
        switch (Integer.parseInt(tagArray[0])) {
            case 1:// 文章
                int articleId = Integer.parseInt(tagValue);
                ActivityArticleInfo.start(context, articleId);
                break;
            case 2:// 简历
                if (userRole == 0) {
                    ToastUtil.show(context, "您没有查看权限");
                    break;
                }
                if (tagValue.contains("_")) {
                    String[] arr = tagValue.split("_");
                    if (arr.length == 2) {
                        int resumeId = Integer.parseInt(arr[1]);
                        JianLiInfoActivity.launch(context, resumeId);
                    }
                }
                break;
            case 3:// 职位
                if (userRole == 1) {
                    ToastUtil.show(context, "您没有查看权限");
                    break;
                }
                int positionId = Integer.parseInt(tagValue);
                ZhiWeiInfoActivity.start(context, positionId);
                break;
            case 4:// 课程
                int courseId = Integer.parseInt(tagValue);
                ActivityCourseInfo.startWithCourse(context, courseId);
                break;
            case 5:// 活动
                int activityId = Integer.parseInt(tagValue);
                ActivityActionInfoPage.start(context, activityId);
                break;
        }
    }

    /**
     * The button label stands for the state: while it reads full text, a tap expands to unlimited
     * lines and relabels it hide; otherwise it collapses to maxFullTextLines.
     */
    private void toggleFullText(TextView fullText) {
        String fullStr = getString(R.string.string_full_text);
        if (fullText.getText().equals(fullStr)) {
            fullText.setText(R.string.string_hide);
            contentText.setMaxLines(Integer.MAX_VALUE);
        } else {
            fullText.setText(fullStr);
            contentText.setMaxLines(maxFullTextLines);
        }
    }

    /**
     * Butter Knife binds the activity-level views here; header views, the like label and the share
     * label reach this same method through setOnClickListener(this).
     */
    @OnClick({R.id.back, R.id.right, R.id.ivVoice, R.id.ivShare, R.id.tvSend})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                // Apart from back, every action needs the loaded news and is ignored until
                // showNewsDetail has set it.
                if (isEmpty(news)) return;
                switch (view.getId()) {
                    case R.id.ivFace:
                    case R.id.tvName:
                    case R.id.tvInfo:
                        FriendInfoActivity.start(view.getContext(), news.getUserId(), news.getUserRole());
                        break;
                    case R.id.tvShowFullText:
                        toggleFullText((TextView) view);
                        break;
                    case R.id.ivImage:
                        // The single image view is shown only when the media list has exactly one
                        // image, so index 0 exists there.
                        String imgUrl = news.getObjMap().get(0).getUrl();
                        ActivityLauncher.getInstance().showImage(context, imgUrl);
                        break;
                    case R.id.ivShare:
                        shareNews();
                        break;
                    case R.id.tvShare:
                        // The byte chooses the list shown: 0 for sharers, 1 for likers.
                        NewsSharePraiseListActivity.start(context, trendId, (byte) 0);
                        break;
                    case R.id.tvLike:
                        NewsSharePraiseListActivity.start(context, trendId, (byte) 1);
                        break;
                    case R.id.right:
                        showMoreMenu();
                        break;
                    case R.id.tvDel:
                        // Only which == 1 counts as confirming; the presenter then calls
                        // onTrendDeleted.
                        getLoader().showCancelConfirm("是否删除该动态", (dialog, text, which) -> {
                            if (which == 1) {
                                ((NewsDetailContract.Presenter) presenter).deleteNews(trendId);
                            }
                        });
                        break;
                    case R.id.ivVoice:
                        if (voiceRecorder.isShowing()) {
                            voiceRecorder.hide();
                        } else {
                            // Hides the keyboard first so it and the voice panel do not appear
                            // together.
                            inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                            voiceRecorder.show();
                        }
                        break;
                    case R.id.tvSend:
                        // A reply uses the chosen comment's id and author name so the "@name"
                        // prefix can be stripped; the target is then cleared.
                        if (replyIndex == -1) {
                            replyId = 0;
                            sendComment(null);
                        } else {
                            NewsCommentBean commentBean = comments.get(replyIndex);
                            replyId = commentBean.getId();
                            sendComment(commentBean.getUserName());
                            replyIndex = -1;
                        }
                        break;
                    case R.id.llSource:
                        onSourceClick(view.getTag());
                        break;
                }
        }
    }

    /**
     * The owner sees only share, so popup indexes 1 and 2 exist only for other users; the middle
     * label switches between collect and cancel-collect from isCollect.
     */
    private void showMoreMenu() {
        String[] items;
        if (news.getIsUser() == 1) {
            items = new String[]{getString(R.string.string_share)};
        } else {
            String collect = getString(R.string.string_collect);
            if (news.isCollect()) {
                collect = getString(R.string.string_cancel_collect);
            }
            items = new String[]{getString(R.string.string_share),
                    collect,
                    getString(R.string.string_report)
            };
        }

        PopupUtils.showListPopup(context, right, Arrays.asList(items), (popupWindow, str, index) -> {
            switch (index) {
                case 0:
                    shareNews();
                    break;
                case 1:
                    toggleCollect();
                    break;
                case 2:
                    NewsReportActivity.start(context, trendId);
                    break;
            }
        });
    }

    /**
     * The presenter reports back through onCollectSuccess or onCancelCollectSuccess, which update
     * news.isCollect.
     */
    private void toggleCollect() {
        if (news.isCollect()) {
            ((NewsDetailContract.Presenter) presenter).cancelCollect(userRole, trendId);
        } else {
            ((NewsDetailContract.Presenter) presenter).collect(userRole, trendId);
        }
    }

    /**
     * Fetches share content for the post first and then shares to the WEIXIN_CIRCLE target. Only a
     * completed share is reported to the presenter, which leads to onShareSuccess raising the
     * count.
     */
    private void shareNews() {
        ShareSender.shareFeed(trendId, new DataListener<ShareBean>() {
            @Override
            public void onData(ShareBean shareBean) {
                ShareHelper.shareWithListener(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("分享成功");
                        ((NewsDetailContract.Presenter) presenter).share(userRole, trendId);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("分享取消");
                    }
                });
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Upload callbacks may arrive off the main thread, so the successful path moves to the UI
     * thread before touching fields and views. The stored value "remote;seconds" is the form
     * setVoices parses.
     */
    private void uploadVoice(List<String> files, final int voiceLength, final String commentAuthor) {
        OssUploader ossUploader = new OssUploader(context, true);
        ossUploader.uploadFiles(files, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String remote) {
                runOnUiThread(() -> {
                    String url = remote + ";" + voiceLength;
                    commentType = 1;
                    submitComment(commentAuthor, url);
                });
            }

            @Override
            public void onUploadFailed(String msg) {
                showToast(msg);
            }
        });
    }

    private void sendComment(String commentAuthor) {
        commentType = 0;
        submitComment(commentAuthor, null);
    }

    private void submitComment(String commentAuthor, String voicePath) {
        String text = "";
        switch (commentType) {
            case 0:
                text = etComment.getText().toString().trim();
                if (isNotEmpty(commentAuthor)) {
                    String replaceStr = "@" + commentAuthor;
                    text = text.replace(replaceStr, "").trim();
                }
                if (isEmpty(text)) {
                    showToast("您尚未填写内容");
                    return;
                }
                if (StringUtil.getLength(text) > maxCommentLength) {
                    showToast("填写内容字数过多，最多" + maxCommentLength + "个字符");
                    return;
                }
                if (checkSensitiveWords(text)) return;
                break;
            case 1:
                if (isNotEmpty(voicePath)) {
                    text = voicePath;
                }
                break;
        }

        commentText = text;
        ((NewsDetailContract.Presenter) presenter).loadUserDefaultInfo();
    }

    /**
     * Returns true and shows a hint when sensitive words are found, which aborts the comment. At
     * most the first three words are listed, joined by "、", e.g. five matches show only the first
     * three.
     */
    private boolean checkSensitiveWords(String text) {
        if (!text.isEmpty()) {
            List<String> sensitiveWords = SensitiveWordFilter.findSensitiveWords(text);
            if (isNotEmpty(sensitiveWords)) {
                StringBuilder errBuilder = new StringBuilder();
                errBuilder.append("评论的内容包含(");
                int size = sensitiveWords.size();
                if (size > 3) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    errBuilder.append(sensitiveWords.get(i));
                    if (i < size - 1) {
                        errBuilder.append("、");
                    }
                }
                errBuilder.append(")等敏感词，请先行修改！");
                getLoader().showHint(errBuilder.toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Writes onto the launching intent and sets RESULT_OK each time; the last call before finish
     * is what the caller receives. A null newsInfo is sent when the post was deleted or could not
     * be loaded.
     */
    private void returnResult(NewsInfoBean newsInfo) {
        Intent intent = getIntent();
        intent.putExtra("result", newsInfo);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onPause() {
        // Stops voice playback when the screen leaves the foreground; onDestroy releases the
        // shared player.
        AudioPlayer.getInstance().stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_CODE_SEND posts the comment, using the commentText, replyId
        // and commentType stored by submitComment.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SEND:
                        ((NewsDetailContract.Presenter) presenter).comment(userRole, trendId, commentText, replyId, commentType);
                        break;
                }
                break;
        }
    }

    @Override
    public void showNewsDetail(NewsBean newsBean, String msg) {
        // A null post means it could not be shown: the caller gets a null result and the screen
        // closes after 1000 ms so the toast can be read.
        if (isNotEmpty(newsBean)) {
            news = newsBean;
            bindNews();
            loadComments(false);
        } else {
            showToast(msg);
            returnResult(null);
            listview.postDelayed(() -> finish(), 1000);
        }
    }

    @Override
    public void onLoadFailed() {
        // The retry button reloads the whole post, which in turn reloads the first comment page.
        lvLoading.showLoadFailed(v -> {
            lvLoading.resetLoadingState();
            ((NewsDetailContract.Presenter) presenter).loadTrendInfo(trendId, userRole);
        });
    }

    @Override
    public void showComments(List<NewsCommentBean> list, int totalComments) {
        // Called for both pull-to-refresh and load-more results; page 1 replaces the list and
        // resets the reply target, since old indexes no longer point at the same comments.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        if (isNotEmpty(list)) {
            if (page == 1) {
                comments.clear();
                replyIndex = -1;
            }
            comments.addAll(list);
            commentAdapter.setTotal(totalComments);
            commentAdapter.notifyDataSetChanged();
            // Passes the page and batch size to the list so it can decide on further loading; an
            // empty batch just hides the footer.
            listview.finishLoad(page, list.size());
        } else {
            listview.hideFooter();
        }
        lvLoading.hideEmptyState();

        if (toComment) {
            toComment = false;
            etComment.requestFocus();
            inputMethodManager.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
        }

        // 发表评论后，更新评论数量
        if (AppSession.circleNeedsRefresh) {
            AppSession.circleNeedsRefresh = false;
            news.setCommentNum(totalComments);
            returnResult(new NewsInfoBean(news, comments));
        }
    }

    @Override
    public void onCommentsLoadFailed() {
        // A failed comment load shows the same retry as a failed post load.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        onLoadFailed();
    }

    @Override
    public void onCommentPraiseSuccess() {

    }

    @Override
    public void onCollectSuccess() {
        news.setIsCollect(1);
        returnResult(new NewsInfoBean(news, comments));
    }

    @Override
    public void onCancelCollectSuccess() {
        news.setIsCollect(0);
        returnResult(new NewsInfoBean(news, comments));
    }

    @Override
    public void onPraiseSuccess() {
        // Flips the liked state and moves the count by one, e.g. not liked with 4 likes becomes
        // liked with 5; a count of zero hides the label.
        news.setIsPraise(news.getIsPraise() == 1 ? 0 : 1);
        int praiseNum = news.getPraiseNum();
        if (news.getIsPraise() == 1) {
            news.setPraiseNum(++praiseNum);
        } else {
            news.setPraiseNum(--praiseNum);
        }
        if (news.getPraiseNum() > 0) {
            likeText.setVisibility(View.VISIBLE);
            likeText.setText(getString(R.string.string_like_num2, news.getPraiseNum()));
        } else {
            likeText.setVisibility(View.GONE);
        }
        returnResult(new NewsInfoBean(news, comments));
    }

    @Override
    public void onTrendDeleted() {
        returnResult(null);
        finish();
    }

    @Override
    public void onCommentSuccess() {
        // Position 1 is the first comment below the header. Clearing the input also resets the
        // reply target through the text watcher, and the refresh with its indicator reloads page
        // 1.
        AppSession.circleNeedsRefresh = true;
        listview.setSelection(1);
        inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        etComment.setText("");
        loadComments(true);
    }

    @Override
    public void onShareSuccess() {
        // The count only grows here, so the label is always visible after a successful share.
        news.setShareNum(news.getShareNum() + 1);
        if (news.getShareNum() > 0) {
            shareText.setVisibility(View.VISIBLE);
            shareText.setText(getString(R.string.string_share_num, news.getShareNum()));
        } else {
            shareText.setVisibility(View.GONE);
        }
        returnResult(new NewsInfoBean(news, comments));
    }

    @Override
    public void showUserInfo(String msg, String tips) {
        // Starts PerfectInfoActivity with 1 as its last argument, the same value as
        // REQUEST_CODE_SEND; onActivityResult posts the pending comment when that request returns
        // RESULT_OK.
        PerfectInfoActivity.start(this, (byte) 1, msg, tips, 1);
    }

    @Override
    public void onUserInfoFailed() {
        ((NewsDetailContract.Presenter) presenter).comment(userRole, trendId, commentText, replyId, commentType);
    }
}
